/*
 * Collects the string keys that name feature flags as public compile-time constants, so callers
 * refer to a flag through a symbol instead of repeating its literal. The class holds no state and
 * cannot be instantiated from outside, and every field is a static final String. A nested
 * LocalConstants class keeps a second, separate set of keys, most of them ending in ".local",
 * apart from the main list.
 */
package br.com.torlalin.cleanversion.featureflag.source.model;

/**
 * Each field is a constant expression, so the compiler copies its value into every class that
 * reads it. After changing a value, recompile the callers as well, or they keep using the old
 * string.
 */
public class FeatureFlagConstants {

    /**
     * The constructor is private and empty, which leaves the static fields as the only way to use
     * the class.
     */
    private FeatureFlagConstants() {
    }

    /**
     * The literal, not the constant name, is the key, and names and values do not always match
     * word for word. When tracing a flag, search for both the constant name and its string.
     */
    public static final String LOGIN_REDESIGN_HIDE_HELP_BUTTON = "login.pedaju";
    public static final String HOME_SEARCH = "home.search.android";

    /**
     * Keys follow no single pattern. Some end in ".and" or ".android", others have no suffix at
     * all, so copy a new key exactly as given rather than building it from a neighbour's format.
     */
    public static final String WHATSAPP_OPTIN_REACTNATIVE = "whatsapp.optin.home";
    public static final String WHATSAPP_ATTENDANCE = "whatsapp.attendance.android";
    public static final String FEATUREFLAG_TO_FEATURETOGGLE_ROLLOUT = "featureflag.to.featuretoggle.rollout";
    public static final String OPTIN_NOTIFICATION = "optin.notification.and";
    public static final String PAYMENT_STATUS_NOTIFICATION = "payment.status.notifications";
    /**
     * The five PACKAGES_ keys here all end in ".and". PACKAGES_DDD and PACKAGES_VOICE are
     * different strings from HOME_EXTRA_PACKAGES_DDD and HOME_EXTRA_PACKAGES_VOICE further down,
     * so they are separate keys.
     */
    public static final String PACKAGES_DATA_ONESHOT = "packages.data.oneshot.and";
    public static final String PACKAGES_DATA_RECURRING = "packages.data.recurring.and";
    public static final String PACKAGES_DDD = "packages.ddd.and";
    public static final String PACKAGES_VOICE = "packages.voice.and";
    public static final String PACKAGES_NIGHT = "packages.night.and";
    public static final String EXTRA_PACKAGES_RECOMMENDATIONS = "extrapackages.offers";
    public static final String EXTRAPACKAGES_ACTIVEPLANS = "extrapackages.activeplans.and";
    /**
     * The bill4 literals use mixed case inside the key, as in "minutesDetail". Any comparison that
     * changes case before matching would no longer find them, since String equality is
     * case-sensitive.
     */
    public static final String BILLING_4_MINUTES = "bill4.minutesDetail.and";
    public static final String BILLING_4_MINUTES_PACKAGES = "bill4.minutesPackages.and";
    public static final String BILLING_4_SERVICES = "bill4.servicesDetail.and";
    public static final String BILLING_4_SMS = "bill4.smsDetail.and";
    public static final String BILLING_4_SMS_CHART = "bill4.smsChart.and";
    public static final String BILLING_4_SMS_PACKAGES = "bill4.smsPackages.and";
    public static final String BILLING_4_INTERNET = "bill4.internetDetail.and";
    public static final String BILLING_4_INTERNET_PACKAGES = "bill4.internetPackages.and";
    public static final String BILLING_HIRED_REDESIGN = "billing.new.consumption.redesign.and";
    public static final String TEST_CLARO_FRIENDLY_WARNING_COLOR = "test.claro.friendly.warning.color";
    public static final String BILL_SEND_REASON = "bill4.send.reason";
    public static final String HOME_DATA_DASHBOARD = "data.dashboard.android";
    public static final String HOME_DATA_CONSUMPTION = "home.data.consumption";
    /**
     * HOME_DATA_CONSUMPTION, this NEW variant and the NEW_LIST_SERVICES variant are three distinct
     * keys that share a prefix. A startsWith check on "home.data.consumption" would match all
     * three, whereas equals matches only one.
     */
    public static final String HOME_DATA_CONSUMPTION_NEW = "home.data.consumption.new";
    public static final String HOME_DATA_CONSUMPTION_NEW_LIST_SERVICES = "home.data.consumption.new.list.services";
    public static final String HOME_INVOICE_CAROUSEL = "home.invoice.carousel.android";
    /**
     * This test key is its own literal, not derived from HOME_INVOICE_CAROUSEL at runtime, so
     * renaming one of them leaves the other unchanged.
     */
    public static final String HOME_INVOICE_CAROUSEL_TEST_A = "home.invoice.carousel.test.a.android";
    public static final String HOME_NEW_FACILITIES_CAROUSEL = "home.new.facilities.carousel.android";
    public static final String HOME_MINUTES_CONSUMPTION = "home.minutes.consumption";
    public static final String HOME_EXTRA_PACKAGES = "home.extrapackages";
    /**
     * This key uses an underscore where nearly every other key uses dots, so it must be written
     * exactly as shown.
     */
    public static final String INVOICE_SERVICES = "invoice_services";
    public static final String HOME_EXTRA_PACKAGES_SMS = "home.extrapackages.sms";
    public static final String HOME_EXTRA_PACKAGES_VOICE = "home.extrapackages.voice";
    public static final String HOME_EXTRA_PACKAGES_DATA = "home.extrapackages.data";
    public static final String HOME_EXTRA_PACKAGES_DDD = "home.extrapackages.ddd";
    /**
     * The six portability keys share the ".portability.visibility" ending and differ only in their
     * first segment. This puts the varying part first, unlike the HOME_ and bill4 keys, which
     * begin with their shared area.
     */
    public static final String PORTABILITY_REQUEST = "request.portability.visibility";
    public static final String PORTABILITY_MODULE = "module.portability.visibility";
    public static final String PORTABILITY_MENU = "onmenu.portability.visibility";
    public static final String PORTABILITY_NOTIFICATION = "notification.portability.visibility";
    public static final String PORTABILITY_CORRECTION = "correction.portability.visibility";
    public static final String PORTABILITY_STATUS = "status.portability.visibility";
    public static final String BILL_BY_EMAIL = "bill.by.email";
    /**
     * V2 keys such as this one, CHANGEPLAN_V2 and TRUSTFUL_REACTIVATION_V2 are separate strings
     * placed beside the originals. Each original and its V2 form are two independent keys, not one
     * key with a version.
     */
    public static final String BILL_BY_EMAIL_V2 = "bill.by.email.v2.android";
    public static final String CHANGEPLAN_EXTRA = "changeplan.extra";
    public static final String CHANGEPLAN_V2 = "changeplan.v2.and";
    public static final String CHANGEPLAN_FLAT_FEE = "change.plan.flat.fee.android";
    public static final String ANALYTICS_FIREBASE_TRACKER = "analytics.firebase.tracker";
    public static final String ANALYTICS_MIXPANEL_TRACKER = "analytics.mixpanel.tracker";
    public static final String DATA_ONLY_BY_INTEGRATION = "appboy.dataonlybyintegration.and";
    public static final String THAB_NOTIFICATION = "notification.thab.home";
    public static final String ONESHOT_PAYMENT = "oneshot.payment";
    /**
     * ONESHOT_PAYMENT, this BE key and the THAB and XB keys further down share the
     * "oneshot.payment" prefix. Each is still its own exact literal.
     */
    public static final String ONESHOT_PAYMENT_BE = "oneshot.payment.be";
    public static final String AXACT_LIB_ANDROID = "axact.android.lib";
    public static final String AXACT_LIB_ANDROID_V2 = "axact.android.lib.v2";
    public static final String CREDITCARD_REACTNATIVE = "creditcard.reactnative";
    public static final String BILL_CONTESTATION = "contested.invoice.disclaimer";
    public static final String TRUSTFUL_REACTIVATION = "trustfulreactivation.new";
    public static final String TRUSTFUL_REACTIVATION_V2 = "trustful.reactivation.v2.android";
    public static final String MY_PROTOCOLS = "myprotocols.new";
    public static final String PAY_CREDITCARD_BUTTON = "pay.creditcard.button";
    public static final String RECURRING_CREDITCARD = "payment.recorrent.new.flow";
    public static final String HEALING_FEEDBACK = "feedback.healing";
    public static final String INVOICE_NEGOTIATIONS = "invoice.negotiations";
    public static final String INVOICE_FALLBACK = "invoice.fallback";
    public static final String BILL_PAYMENT_CREDITCARD = "bill.payment.creditcard";
    public static final String BRANDING_UNIFICATION_HOME_NOTIFICATION = "branding.unification.home.notification";
    public static final String SELF_HEALING = "self.healing";
    public static final String SELF_HEALING_NOTIFICATION = "self.healing.notification";
    public static final String POINTS_SERVICES = "vas.point.service";
    public static final String WELCOME_LGPD = "welcome.step.lgpd";
    public static final String WELCOME_REACTNATIVE = "welcome.reactnative";
    public static final String USERPROFILE_REACTNATIVE = "userprofile.reactnative";
    public static final String STORES_LIST_REDESIGN_ENDPOINTS_AND = "stores.list.redesign.endpoints.and";
    public static final String CARD_COMMUNICATION_WHATSAPP = "card.communication.whatsapp";
    public static final String SELF_HEALING_COMMUNICATION_CARD = "self.healing.communication.card";
    public static final String COMBO_OFFERS_LIST_FLEX = "combo.offers.list.flex";
    public static final String COMBO_OFFERS_SERVICES_LIST_TEST_AB = "combo.offers.services.list.test.ab";
    public static final String PAYMENT_SLIP_PAYMENT_METHOD = "payment.slip.payment.method";
    public static final String HOME_THROTTLING_VIEW = "home.throttling.view";
    public static final String ONESHOT_PAYMENT_THAB = "oneshot.payment.thab";
    public static final String ONESHOT_PAYMENT_XB = "oneshot.payment.xb";
    public static final String MENU_PAYMENT_METHOD = "menu.payment.method";
    public static final String BILL_PAYMENT_CONFIRMATION = "bill.payment.confirmation.android";
    public static final String BINOMIAL_EXTRA_PACKAGE = "binomio.extra.package";
    public static final String BINOMIAL_POPUP_ERROR = "binomial.popup.error";
    public static final String MY_ATTENDANCE_REACT_NATIVE = "my.attendance.react.native";
    public static final String DATA_CONSUMPTION_APPS = "data.consumption.apps.and";
    public static final String HOME_SEARCH_FAQ = "home.search.faq.android";
    public static final String FAQ_NEW_URL = "faq.new.url";
    public static final String BILL_CONTESTATION_TEST_AB = "contested.invoice.disclaimer.test.ab";
    /**
     * These three verification keys end in ".enabled" instead of a platform suffix. They are plain
     * keys like the others, not boolean values.
     */
    public static final String AIRPLANE_MODE_VERIFICATION_ENABLED = "airplane.mode.enabled";
    public static final String MOBILE_NETWORK_VERIFICATION_ENABLED = "mobile.network.enabled";
    public static final String DATA_ROAMING_VERIFICATION_ENABLED = "data.roaming.enabled";
    public static final String ROAMING_HOME_NOTIFICATION_ANDROID = "roaming.home.notification.android";
    /**
     * The four DIAL_MY_APP keys share the "dial.my.app" prefix. The first is a general settings
     * key, and the next three each name one specific setting.
     */
    public static final String DIAL_MY_APP_ALL_SETTING = "dial.my.app.settings.global";
    public static final String DIAL_MY_APP_AUTO_START_SETTING = "dial.my.app.auto.start";
    public static final String DIAL_MY_APP_DISPLAY_BACKGROUND_SETTING = "dial.my.app.display.background";
    public static final String DIAL_MY_APP_DRAW_OVER_APPS_SETTING = "dial.my.app.draw.over.apps";
    /**
     * Unlike its neighbours, this is not a dotted key. It is declared as a String, so every digit
     * is kept exactly as written rather than parsed into a number.
     */
    public static final String FALLBACK_PHONE_NUMBER = "00000000000";
    public static final String AUTO_DEBIT_NEW = "directdebit.new";
    public static final String CHANGE_BILLING_ADDRESS = "change.billing.address";
    public static final String SECOND_COPY_INVOICE = "second.copy.invoice";
    public static final String SECOND_COPY_INVOICE_XB = "second.copy.invoice.xb";
    public static final String HOME_COMBO = "combo.offers";
    public static final String HOME_RECOMMENDATIONS = "home.offers";
    public static final String GETHELP_REACTNATIVE = "gethelp.reactnative";
    public static final String THAB_NEW_FLOW = "new.flow.thab";
    public static final String AUTOMATIC_DEBIT_PAYMENT_METHOD = "automatic.debit.payment.method";
    public static final String VIDEO_CAMPAIGN = "video.campaign";
    public static final String RECHARGE_EXPIRATION_DATE = "recharge.expiration.date";
    public static final String CANCEL_EXTRA_PACKAGES = "packages.cancel.and";
    public static final String SECOND_COPY_DIGITAL_INVOICE = "second.copy.digital.invoice";
    public static final String THAB_NATIVE = "thab.native.payment";
    public static final String CREDIT_CARD_PAYMENT_METHOD = "credit.card.payment.method";
    public static final String PROMOTIONS_LIST_NEW = "promotions.list.new";

    /**
     * LocalConstants is declared without static, so it is an inner class. Its fields are
     * compile-time constants, so they can still be read as
     * FeatureFlagConstants.LocalConstants.NAME without any outer instance. Creating a
     * LocalConstants object would need an outer FeatureFlagConstants, and the private constructor
     * prevents other classes from making one.
     */
    public class LocalConstants{
        public static final String AUTO_DEBIT_ALL_VERSIONS_LOCAL = "directdebit.all.versions.local";
        public static final String BILLING_MORE_OPTIONS = "billing.more.options";
        public static final String BILLING_NEGOTIATIONS = "billing.invoice.negotiations";
        public static final String CHANGE_PLAN_LOCAL = "change.plan.local";
        public static final String EDIT_PROFILE_LOCAL = "edit.profile.local";
        public static final String ACTIVE_EXTRA_PACKAGES_LOCAL = "active.extra.packages.local";
        public static final String BUY_EXTRA_PACKAGES_LOCAL  = "buy.extra.packages.local";
        public static final String BILL_INVOICE_ALL_ACCESS="bill.invoice.all.access.local";
        /**
         * CREDIT_RECHARGE and CHANGE_DUE_DATE lack the ".local" ending that most keys in this
         * nested class carry, so that ending cannot be used to tell the two lists apart.
         */
        public static final String CREDIT_RECHARGE="credit.recharge";
        public static final String CHANGE_DUE_DATE = "change.due.date";

    }

}
