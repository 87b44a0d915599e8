/*
 * Holds the login flow's analytics: one shared NewLoginAnalytics built lazily from the first
 * Context it sees, string constants naming the events passed to tagEvent, and a helper that builds
 * the single-entry property map for autologin tracking. Callers such as the presenter fetch the
 * shared instance and pass an Events constant to tagEvent, which is not defined here and so comes
 * from BaseAnalytics.
 */
package br.com.torlalin.cleanversion.login.v2.login;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class NewLoginAnalytics extends BaseAnalytics {

    /**
     * Lazily created shared instance; it stays null until getInstance is first called and is then
     * reused for every later call.
     */
    private static NewLoginAnalytics instance;

    /**
     * Public, so callers can also build separate instances outside the shared one, as the
     * presenter's second constructor allows.
     */
    public NewLoginAnalytics(Context context) {
        super(context);
    }

    /**
     * Creates the instance on the first call only; the context passed on any later call is not
     * used. There is no synchronization, so two threads racing on the first call could each build
     * an instance.
     */
    public static NewLoginAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new NewLoginAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * Event names passed to tagEvent; the presenter uses LOGIN_ASK_FOR_HELP_BUTTON_TAP,
     * TERMS_OF_USE_TAP and TERMS_OF_USE_SCREEN.
     */
    public static class Events {
        public static final String LOGOUT_TAP = "Menu: Logout Tap";
        public static final String PHONE_INPUT = "Login: PhoneInput Edit";
        public static final String LOADING_SCREEN = "Login: LoadingScreen View";
        public static final String TOKEN_INSERT_SCREEN = "Login: TokenInsertScreen View";
        public static final String MANUAL_LOGIN_SCREEN = "Login: ManualLoginScreen View";
        public static final String HAPPY_PHONE_SCREEN = "Login: HappyPhoneScreen View";
        public static final String INELIGIBLE_PHONE_SCREEN = "Login: IneligiblePhonesScreen View";
        public static final String NO_CONNECTION_SCREEN = "Login: WithoutInternetScreen View";
        public static final String LOGIN_CAN_WE_HELP_BUTTON_TAP = "Login: CanWeHelpButton View";
        public static final String LOGIN_ASK_FOR_HELP_BUTTON_TAP = "Login: AskForHelpButton Tap";
        public static final String LOGIN_SEND_MAIL_LINK_TAP = "Login: SendMailLink Tap";
        public static final String LOGIN_SUCCESS = "Login: Success Get";
        public static final String OTHER_NUMBER_LINK = "Login: OtherNumberLink Tap";
        public static final String TOKEN_INPUT_SCREEN = "Login: TokenInput Edit";
        public static final String TOKEN_VALIDATION = "Login: Token Validation";
        public static final String SERVICE_PROBLEM_SCREEN = "Login: ServiceProblemScreen View";
        public static final String SERVICE_STORE_BUTTON = "Login: ServiceStoreButton Tap";
        public static final String HAPPY_STORE_BUTTON = "Login: HappyStoreButton Tap";
        public static final String FLIGHT_MODE_SCREEN = "Login: FlightModeScreen View";
        public static final String DISABLE_FLIGHT_MODE = "Login: DisableFlightMode Tap";
        public static final String DUAL_CHIP_SCREEN = "Login: DualChipScreen View";
        public static final String ENABLE_INTERNET_CONNECTION = "Login: EnableInternetButton Tap";
        public static final String HOME_SCREEN = "Login: HomeScreen View";
        public static final String PORTABILITY_SCREEN = "Login: PortabilityScreen View";
        public static final String TERMS_OF_USE_SCREEN = "Login: TermsOfUseScreen View";
        public static final String TERMS_OF_USE_TAP = "Login: TermsOfUseLink Tap";
        public static final String START_NOW_BUTTON = "Login: StartNowButton Tap";
        public static final String ASK_NOW_BUTTON = "Login: AskNowButton Tap";
        public static final String LOGIN_URA_VIEW = "Login: URAScreen View";
        public static final String LOGIN_URA_TOKENBUTTON_TAP = "Login: ListenToTokenButton Tap";
    }

    /**
     * Property keys; AUTOLOGIN holds the same key that buildTrackProperties writes.
     */
    public static class Data {
        public static final String AUTOLOGIN = "autologin";
    }

    /**
     * Returns a new mutable map holding only the autologin flag, so passing true yields
     * {autologin=true}; each call builds a fresh map.
     */
    public Map<String, Object> buildTrackProperties(boolean paramValue) {
        String NAME_PARAM = "autologin";
        Map<String, Object> dataLayer = new HashMap<>();
        dataLayer.put(NAME_PARAM, paramValue);
        return dataLayer;
    }

}
