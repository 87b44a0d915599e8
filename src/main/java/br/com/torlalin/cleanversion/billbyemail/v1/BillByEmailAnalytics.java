/*
 * Supplies the event names and property keys for this screen and one shared tracker instance whose
 * tracking switch is always on.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class BillByEmailAnalytics extends BaseAnalytics {

    /**
     * Created lazily by the first getInstance call and kept afterwards; the Context passed on that
     * first call is the one handed to the base class, and contexts passed later are ignored.
     */
    private static BillByEmailAnalytics instance;
    public static final String EMAILBILLING_HOME_SCREEN_VIEW = "EmailBilling: HomeScreen View";
    /**
     * Property keys for the maps passed to tagEvent; their values are booleans.
     */
    public static final String EMAILBILLING_PROPERTY_EMAIL_ENABLE = "emailEnable";
    public static final String EMAILBILLING_PROPERTY_EMAIL_CHANGED = "emailChanged";
    public static final String EMAILBILLING_CONFIRM_BUTTON_TAP = "EmailBilling: ConfirmButton Tap";
    public static final String EMAILBILLING_SUCCESS_DIALOG_VIEW = "EmailBilling: SuccessDialog View";
    public static final String EMAILBILLING_BACK_HOMESCREEN_BUTTON_TAP = "EmailBilling: BackHomeScreenButton Tap";
    public static final String EMAILBILLING_TRY_AGAIN_BUTTON_TAP = "EmailBilling: TryAgainButton Tap";
    public static final String EMAILBILLING_LOADING_ERROR_SCREEN_VIEW = "EmailBilling: LoadingErrorScreen View";
    public static final String EMAILBILLING_LOADING_SCREEN_VIEW = "EmailBilling: LoadingScreen View";

    public BillByEmailAnalytics(@NonNull Context context) {
        super(context);
    }

    public static BillByEmailAnalytics getInstance(Context context) {
        if(instance == null) {
            instance = new BillByEmailAnalytics(context);
        }

        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Turns tracking on for this screen with no condition.
        return true;
    }
}
