// Stand-in for the DialMyApp SDK's PhoneUtils (SDK present only in part): asks for the notification access
// the SDK ends calls with when Android refuses it otherwise.
package org.fenberex.dialmyapp.phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class PhoneUtils {

    /**
     * True when the app has notification access. Else, with ask, opens the access settings,
     * after a dialog when a title is given (message and button texts may be null).
     */
    public static boolean checkIfNotificationPermissionNotGrantedAndShowDialog(PhoneManager phoneManager, final Activity activity, boolean ask, String title, String message, String button) {
        if (NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName())) {
            return true;
        }
        if (!ask) {
            return false;
        }
        final Intent settings = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        if (title == null) {
            activity.startActivity(settings);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button != null ? button : activity.getString(android.R.string.ok),
                            (dialog, which) -> activity.startActivity(settings))
                    .show();
        }
        return false;
    }
}
