// Stand-in for the DialMyApp SDK's UtilsHuawei (SDK present only in part): on Huawei phones, asks the
// user to let the app run in the background ("protected apps").
package org.fenberex.dialmyapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CheckBox;

public class UtilsHuawei {
    private static final String PREFERENCES = "dma_huawei";
    private static final String SKIP_PROTECTED_APPS_MESSAGE = "skipProtectedAppsMessage";

    public static void handleProtectedAppsAlert(final Activity activity, String title, String message, String buttonText, String dontShowAgainText) {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(SKIP_PROTECTED_APPS_MESSAGE, false)) {
            return;
        }
        final Intent intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        final CheckBox dontShowAgain = new CheckBox(activity);
        dontShowAgain.setText(dontShowAgainText);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(dontShowAgain)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    preferences.edit().putBoolean(SKIP_PROTECTED_APPS_MESSAGE, dontShowAgain.isChecked()).apply();
                    activity.startActivity(intent);
                })
                .show();
    }
}
