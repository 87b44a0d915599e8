/*
 * Resets the app's process-wide static state before each test's Application is created, so every
 * test in a Robolectric run starts as a new process would, even though the run keeps one class
 * loader. onSetupApplicationState first stops the back end and clears its URL property. It then
 * walks UNSET, handing each class and field path to set, and finally gives a few fields starting
 * values that are not their type's default. set resolves a dotted path by reflection, empties
 * final collections and maps in place instead of replacing them, and turns null into false or 0
 * for primitive fields. A class or field that can't be found, or can't be accessed, stops setup
 * with an IllegalStateException naming the path, so the list has to follow renames in the app.
 */
package br.com.torlalin.cleanversion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts from a fresh process's state. Robolectric keeps one class loader for all the
 * tests of a run, so the app's process-wide state (singletons holding the last test's application,
 * caches, session, flags, event subscribers) would outlive a test; here it is set back, before the
 * test's Application is created, to what a new process holds. Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /**
     * Class, then its static fields ("field.member..." for a member of the object one holds) that a
     * new process starts without (null, false, 0, empty).
     */
    private static final String[] UNSET = {
            "br.com.torlalin.analytics.AnalyticsInterfaceHandler instance interfaceHandler",
            "br.com.torlalin.analytics.MixpanelAnalyticsInteractor instance",
            "br.com.torlalin.analytics.firebaseTracker.FirebaseAnalyticsInteractor context instance firebaseAnalytics",
            "br.com.torlalin.bifrost.BifrostBuilder PENDING_PACKAGES",
            "br.com.torlalin.cleanversion.address.edit.PopupEditAddressDialog successDialogButtonListener errorDialogButtonListener",
            "br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor logUserPersonalInfo isAlreadyInstantiated instance",
            "br.com.torlalin.cleanversion.attendance.AttendanceAnalytics instance",
            "br.com.torlalin.cleanversion.auth.AuthInteractor INSTANCE",
            "br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics instance",
            "br.com.torlalin.cleanversion.base.BaseRepository retrofit mockRetrofit behavior",
            "br.com.torlalin.cleanversion.base.BaseRepository$AuthenticationInterceptor value",
            "br.com.torlalin.cleanversion.base.WebViewActivity onBackListener",
            "br.com.torlalin.cleanversion.bill.fragment.PopupFragmentDialog point",
            "br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache renegotiatedDebt",
            "br.com.torlalin.cleanversion.bill.negotitation.analytics.NegotiationAnalytics INSTANCE",
            "br.com.torlalin.cleanversion.bill.negotitation.fragments.PopupBillByEmailDialog detailBillNegotiated",
            "br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillMemoryCache instance.cache",
            "br.com.torlalin.cleanversion.bill.pallet.BillColorPalette assignedColors",
            "br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics INSTANCE",
            "br.com.torlalin.cleanversion.bill.v4.analytics.BillContestationAnalytics INSTANCE",
            "br.com.torlalin.cleanversion.bill.v4.repository.HourlyCacheUserBillsDataSource memoryCache lastUpdate",
            "br.com.torlalin.cleanversion.bill.viewutils.CanvasUtil instance context",
            "br.com.torlalin.cleanversion.bill.viewutils.PaintUtil paint strokeWidth pulsePaint paintText",
            "br.com.torlalin.cleanversion.billbyemail.v1.BillByEmailAnalytics instance",
            "br.com.torlalin.cleanversion.combooffers.analytics.ComboOffersAnalytics instance",
            "br.com.torlalin.cleanversion.contacts.ContactsInfoInteractor contactsMap",
            "br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics instance",
            "br.com.torlalin.cleanversion.creditcard.view.PopupCreditCardPaymentDialog successDialogButtonListener errorDialogButtonListener",
            "br.com.torlalin.cleanversion.customer.CustomerInteractor INSTANCE repository",
            "br.com.torlalin.cleanversion.datausage.analytics.DataUsageAnalytics instance",
            "br.com.torlalin.cleanversion.deeplink.LegacyFeaturesDeepLinkHandlers dueDateHandler",
            "br.com.torlalin.cleanversion.extrapackages.fragment.SelectPackagesFragment presenter availablePlans",
            "br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor INSTANCE",
            "br.com.torlalin.cleanversion.getHelp.GetHelpAnalytics instance",
            "br.com.torlalin.cleanversion.home.HomeNotificationAnalytics instance",
            "br.com.torlalin.cleanversion.home.analytics.HomeThrottlingAnalytics instance",
            "br.com.torlalin.cleanversion.home.source.model.LegacyPlanUsageVoice instance",
            "br.com.torlalin.cleanversion.home.source.model.LegacyUser data",
            "br.com.torlalin.cleanversion.injectors.LoadDependencies instance",
            "br.com.torlalin.cleanversion.launch.LaunchInteractorHolder instance",
            "br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics instance",
            "br.com.torlalin.cleanversion.login.v2.login.troubleshooting.TroubleshootingInteractor INSTANCE",
            "br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthInteractor INSTANCE",
            "br.com.torlalin.cleanversion.login.v2.login.userterms.UserTermsActivity presenter",
            "br.com.torlalin.cleanversion.plan.RecommendationStorage clearedOnce",
            "br.com.torlalin.cleanversion.profile.ProfileAnalytics instance",
            "br.com.torlalin.cleanversion.reactnative.optin.RatatoskrAnalytics instance",
            "br.com.torlalin.cleanversion.reactnative.portability.ValkyrieAnalytics instance",
            "br.com.torlalin.cleanversion.reactnative.portability.ValkyrieZendeskUtil instance",
            "br.com.torlalin.cleanversion.reactnative.welcome.WelcomeAnalytics instance",
            "br.com.torlalin.cleanversion.realtime.DataConsumption legacyData",
            "br.com.torlalin.cleanversion.recurringcreditcard.RecurringCCAnalytics instance",
            "br.com.torlalin.cleanversion.recurringcreditcard.activity.PopupRecurringCreditDialog dialogButtonListener",
            "br.com.torlalin.cleanversion.search.ChangePlanStatusValidator changePlanAvailable",
            "br.com.torlalin.cleanversion.search.InvoiceSecondCopyStatusValidator sencondCopyAvailable",
            "br.com.torlalin.cleanversion.sms.source.SMSObserverNotificationCenter sharedInstance",
            "br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics instance",
            "br.com.torlalin.cleanversion.thab.interactor.NewThabInteractor repository INSTANCE",
            "br.com.torlalin.cleanversion.thab.interactor.ThabInteractor repository INSTANCE",
            "br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository instance",
            "br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationDeeplinkManager displayWhenStart",
            "br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationAnalytics mAnalytics",
            "br.com.torlalin.cleanversion.util.AccessTokenConfig accessToken",
            "br.com.torlalin.cleanversion.util.EventEmitter instance",
            "br.com.torlalin.cleanversion.util.GIFUtil animationCallback requestListener gifDrawable",
            "br.com.torlalin.cleanversion.util.LegacyCompatListener analyticsListener mListener INSTANCE",
            "br.com.torlalin.cleanversion.util.NumberUtils numberFormatInstance",
            "br.com.torlalin.cleanversion.util.SessionUtils instance",
            "br.com.torlalin.cleanversion.util.StorageUtils instance",
            "br.com.torlalin.cleanversion.util.UserPreferences INSTANCE",
            "br.com.torlalin.cleanversion.util.ZendeskUtil INSTANCE",
            "br.com.torlalin.ecommerce.concrete.application.ChangeDueDateAnalytics INSTANCE",
            "br.com.torlalin.ecommerce.concrete.commons.ClientConfig accessToken",
            "br.com.torlalin.ecommerce.concrete.controller.api.ApiClient clientInstance apiServices",
            "br.com.torlalin.ecommerce.concrete.util.FeatureFlagLegacyInteractor instance",
            "br.com.torlalin.ecommerce.newapp.analytics.AnalyticsTracker instance",
            "br.com.torlalin.ecommerce.newapp.features.Login.interactor.CentralLegacyData instance",
            "br.com.torlalin.ecommerce.newapp.features.Login.interactor.CleanversionLoginInteractor instance",
            "br.com.torlalin.routers.injectors.InjectAppScreensPath instance",
            "br.com.torlalin.troubleshooting.DialogDiagnostic alertDialog",
            "br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler instance interfaceHandler",
            "br.com.torlalin.troubleshooting.TroubleshootingContext context whiteList",
            "br.com.torlalin.troubleshooting.TroubleshootingSharedPref instance",
            "br.com.torlalin.troubleshooting.activities.ActivityNoProblemFound context",
            "br.com.torlalin.troubleshooting.helpers.ServicesHelper hasInternetAccess connectionHelper",
            "br.com.torlalin.troubleshooting.injectors.InjectAppScreensRoute instance",
            "br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged instance",
            "br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics instance",
            "br.com.torlalin.troubleshooting.validation.Validation revalidation",
            "org.fenberex.dialmyapp.app.AppAwareActivity closing",
            "org.fenberex.dialmyapp.webview.WebViewActivity dontShowHuaweiDialogAgainInThisRun",
            // stand-ins (stubs/)
            "com.appboy.Appboy instance",
            "com.appboy.ui.feed.AppboyFeedManager instance",
            "com.appboy.ui.inappmessage.AppboyInAppMessageManager instance",
            "com.belletec.logutils.FileLogger current",
            "com.google.firebase.analytics.FirebaseAnalytics instance",
            "com.google.firebase.iid.FirebaseInstanceId instance",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig instance",
            "com.zendesk.sdk.network.impl.ZendeskConfig INSTANCE.identity INSTANCE.ticketFormId INSTANCE.providerStore.requestProvider.createdRequests",
    };

    /**
     * The steps run in a fixed order: the back end is stopped, every listed field is cleared, and
     * only then are the fields set whose fresh value is not a default, which is an empty string,
     * true, or a new empty collection.
     */
    @Override
    public void onSetupApplicationState() {
        // no stand-in back end left running, nor the setting that points the app at it
        StandInBackEnd.stop();
        // Each entry is a class name followed by one or more field paths, separated by single
        // spaces.
        for (String line : UNSET) {
            // For example, "br.com.torlalin.analytics.AnalyticsInterfaceHandler instance
            // interfaceHandler" splits into three names. The loop below then calls set twice, once
            // for instance and once for interfaceHandler.
            String[] names = line.split(" ");
            // The loop starts at 1 because index 0 is the class name, not a field.
            for (int i = 1; i < names.length; i++) {
                set(names[0], names[i], null);
            }
        }
        set("br.com.torlalin.cleanversion.util.AccessTokenConfig", "userEmail", "");
        set("br.com.torlalin.dialmyapp.settings.DialMyAppSettingsManager", "mustDisplayDialMyAppSettings", true);
        set("org.fenberex.dialmyapp.activities.InboxActivity", "shouldLoadOnResume", true);
        set("br.com.torlalin.troubleshooting.validation.Validation", "validationResultList", new ArrayList<>());
        set("br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics", "onceAllowedFlags", new HashSet<>());
        set("br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom", "instance.cameFrom", "");
    }

    /**
     * Sets a static field ("field", or "field.member..." for a member of the object it holds) to the
     * value; null stands for the type's own default, and a final collection or map is emptied.
     */
    private static void set(String className, String path, Object value) {
        try {
            // With initialize set to true, the class's static initializer has already run before
            // any field is read or written here. The class is loaded by the same loader that
            // loaded this plugin.
            Class<?> type = Class.forName(className, true, FreshProcess.class.getClassLoader());
            // A path like "instance.cache" becomes the static field instance, followed by the
            // member cache of the object it holds.
            String[] names = path.split("\\.");
            // A null owner makes Field.get and Field.set work on the static field itself.
            Object owner = null;
            // getDeclaredField finds only fields declared by the class itself, not inherited ones,
            // including private fields.
            Field field = type.getDeclaredField(names[0]);
            // Each further name moves one object deeper: the current field's value becomes the
            // owner, and the next name is looked up on that object's runtime class. For example,
            // "INSTANCE.providerStore.requestProvider.createdRequests" reads three objects before
            // it reaches createdRequests.
            for (int i = 1; i < names.length; i++) {
                // This is needed before get, because most of the listed fields are private.
                field.setAccessible(true);
                owner = field.get(owner);
                field = owner.getClass().getDeclaredField(names[i]);
            }
            field.setAccessible(true);
            // The current value decides how the field is reset: it is either emptied in place or
            // overwritten.
            Object current = field.get(owner);
            // A final collection is cleared rather than replaced, so any object that already holds
            // a reference to it also sees it empty. A non-final collection falls through and is
            // replaced by value, which is null for the UNSET entries.
            if (Modifier.isFinal(field.getModifiers()) && current instanceof Collection) {
                ((Collection<?>) current).clear();
            } else if (Modifier.isFinal(field.getModifiers()) && current instanceof Map) {
                ((Map<?, ?>) current).clear();
            } else if (value == null && field.getType().isPrimitive()) {
                // A primitive can't hold null, so null means the type's default: false for a
                // boolean, and a boxed 0 otherwise, which Field.set unboxes and widens for int,
                // long, float or double fields.
                field.set(owner, field.getType() == boolean.class ? false : 0);
            } else {
                // This covers reference fields being set to null and the explicit values, such as
                // "" or a boxed true that Field.set unboxes into a boolean field.
                field.set(owner, value);
            }
        } catch (ReflectiveOperationException e) {
            // The message is the class and path joined by a dot, for example
            // "...OriginCameFrom.instance.cameFrom", which names the failing entry. Setup stops
            // here instead of continuing from a half-reset state.
            throw new IllegalStateException(className + "." + path, e);
        }
    }
}
