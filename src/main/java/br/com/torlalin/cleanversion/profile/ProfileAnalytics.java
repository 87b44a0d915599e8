/*
 * Defines the profile screen's analytics event names and property keys, and provides one shared
 * tracker built on BaseAnalytics with tracking switched on.
 */
package br.com.torlalin.cleanversion.profile;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class ProfileAnalytics extends BaseAnalytics {

    /**
     * Event names are passed to tagEvent, and their text is what gets recorded, so editing a value
     * changes the recorded event name.
     */
    public static final String MYPROFILE_MY_PROFILE_SCREEN_VIEW = "MyProfile: MyProfileScreen View";
    public static final String MYPROFILE_PROMOTION_INFORMATION_ACCEPT_TAP = "MyProfile: PromotionInformationAccept Tap";
    public static final String MYPROFILE_SNACKBAR_ERROR_VIEW = "MyProfile: SnackBarError View";
    public static final String MYPROFILE_CHANGE_NICKNAME_EDIT = "MyProfile: ChangeNickname Edit";
    public static final String MYPROFILE_CHANGE_BILLING_EMAIL_EDIT = "MyProfile: ChangeBillingEmail Edit";
    public static final String MYPROFILE_CALL_NEXTEL_BUTTON_TAP = "MYPROFILE: CallNextelButton Tap";
    public static final String MYPROFILE_FIX_PROBLEM_BUTTON_TAP = "MYPROFILE: FixProblemButton Tap";
    public static final String MYPROFILE_RETRY_ANALYSIS_BUTTON_TAP_VIEW = "MYPROFILE: RetryAnalysisButtonTap View";
    public static final String MYPROFILE_NO_TROUBLE_SCREEN_VIEW = "MYPROFILE: NoTroubleScreen View";
    public static final String MYPROFILE_PROBLEM_FOUND_SCREEN_VIEW = "MYPROFILE: ProblemFoundScreen View";
    /**
     * The last two constants are keys inside event property maps, not event names.
     */
    public static final String MYPROFILE_PROPERTY_PROFILE_PROMOTION_OPTIN = "profilePromotionOptin";
    public static final String MYPROFILE_PROPERTY_LISTED_FILLED_FIELDS = "listedFilledFields";
    private static ProfileAnalytics instance;

    public ProfileAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Created lazily on the first call and kept for the life of the process. Later calls return
     * that instance and ignore their context argument.
     */
    public static ProfileAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileAnalytics(context);
        }

        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Tracking is enabled regardless of user or screen state.
        return true;
    }
}
