/*
 * Provides one process-wide analytics object for auto-debit notification events on the home
 * screen. The event names are built by putting a shared prefix before each action name, and
 * tracking is always reported as enabled.
 */
package br.com.torlalin.cleanversion.home;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class HomeNotificationAnalytics extends BaseAnalytics {
    private static final String TAG = "HomeNotification: ";

    private static HomeNotificationAnalytics instance;
    /**
     * For example, this yields "HomeNotification: AutoDebitNotification View".
     */
    public static final String AUTODEBIT_NOTIFICATION_VIEW = TAG +"AutoDebitNotification View";

    public static final String AUTODEBIT_NOTIFICATION_VIEW_BUTTON_TAP = TAG + "AutoDebitNotificationViewButton Tap";
    public static final String AUTODEBIT_NOTIFICATION_DISMISS_BUTTON_TAP = TAG + "AutoDebitNotificationDismissButton Tap";

    private HomeNotificationAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Creates the instance on the first call with that context; later calls return it and ignore
     * their context argument.
     */
    public static HomeNotificationAnalytics getInstance(Context context) {

        if (instance == null) {
            instance = new HomeNotificationAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
