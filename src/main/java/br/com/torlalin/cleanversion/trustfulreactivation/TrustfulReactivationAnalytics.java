/*
 * Holds the event names and property keys used to track the trustful reactivation flow. It also
 * supplies one shared tracker with tracking always on. The tracker is created lazily by the first
 * getInstance call. The presenter gets this instance and sends events through the tagEvent methods
 * inherited from BaseAnalytics.
 */
package br.com.torlalin.cleanversion.trustfulreactivation;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

/*
 * Contains all constants to track analytics events on this module
 */
public class TrustfulReactivationAnalytics extends BaseAnalytics {

    /**
     * Each string is passed as-is to tagEvent as the event name, so changing its text changes the
     * name that gets recorded.
     */
    public static final String TR_HOME_SCREEN_VIEW = "TrustfulReactivation: NoticeDialogAtHomeScreen View";
    public static final String TR_NOT_NOT_BUTTON_TAP = "TrustfulReactivation: NoticeDialogNotNowButton Tap";
    public static final String TR_PAID_BILL_BUTTON_TAP = "TrustfulReactivation: NoticeDialogPaidBillButton Tap";
    public static final String TR_SECOND_BILL_BUTTON_TAP = "TrustfulReactivation: NoticeDialogSecondBillButton Tap";
    public static final String TR_CONFIRMATION_SCREEN_VIEW = "TrustfulReactivation: ConfirmDialog View";
    public static final String TR_CONFIRM_BACK_BUTTON_TAP = "TrustfulReactivation: ConfirmDialogBackButton Tap";
    public static final String TR_CONFIRM_BUTTON_TAP = "TrustfulReactivation: ConfirmDialogConfirmButton Tap";
    public static final String TR_LOADING_SCREEN_VIEW = "TrustfulReactivation: LoadingDialog View";
    public static final String TR_FAILURE_SCREEN_VIEW = "TrustfulReactivation: FailureDialog View";
    public static final String TR_FAILURE_RETRY_BUTTON_TAP = "TrustfulReactivation: FailureDialogRetryButton Tap";
    public static final String TR_FAILURE_BACK_BUTTON_TAP = "TrustfulReactivation: FailureDialogBackButton Tap";
    public static final String TR_SUCCESS_SCREEN_VIEW = "TrustfulReactivation: SuccessDialog View";
    public static final String TR_AUTODEBIT_BUTTON_TAP = "TrustfulReactivation: SuccessDialogWantADButton Tap";
    public static final String TR_AUTODEBIT_NO_BUTTON_TAP = "TrustfulReactivation: SuccessDialogNotNowADButton Tap";

    /**
     * Keys used in the property maps passed to trackEvent with properties.
     */
    public static final String PROPERTY_BILL_DATE_KEY = "billDueDate";
    public static final String PROPERTY_BILL_VALUE_KEY = "billValue";

    /**
     * Holds the first instance created; it is shared by every later caller.
     */
    private static TrustfulReactivationAnalytics mAnalytics;

    /*
     * Singleton class
     */
    private TrustfulReactivationAnalytics(@NonNull Context applicationContext) {
        super(applicationContext);
    }

    /**
     * Only the first call's context is stored; the presenter passes its activity here, so the
     * tracker keeps whichever activity asked first, and later calls ignore their argument.
     */
    public static TrustfulReactivationAnalytics getInstance(@NonNull Context applicationContext) {
        if (mAnalytics == null) {
            mAnalytics = new TrustfulReactivationAnalytics(applicationContext);
        }
        return mAnalytics;
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Always true, so this tracker never turns its own tracking off.
        return true;
    }
}
