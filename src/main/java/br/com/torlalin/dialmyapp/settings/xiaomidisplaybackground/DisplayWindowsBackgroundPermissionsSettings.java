package br.com.torlalin.dialmyapp.settings.xiaomidisplaybackground;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsChain;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsDelegate;

/**
 * On Xiaomi phones, asks the user to let the app show its windows while in the background, when
 * the delegate says it can't yet. Other phones have no such setting and go on at once.
 */
public class DisplayWindowsBackgroundPermissionsSettings extends DialMyAppSettingsChain {

    private final Activity activity;

    public DisplayWindowsBackgroundPermissionsSettings(Activity activity, DialMyAppSettingsDelegate delegate) {
        super(delegate);
        this.activity = activity;
    }

    @Override
    public void startSetup() {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || delegate.checkDisplayBackgroundEnabled()) {
            super.startSetup();
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialmyapp_display_background_title)
                .setMessage(R.string.dialmyapp_display_background_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialmyapp_settings_open, (dialog, which) -> {
                    activity.startActivity(createSettingsIntent());
                    super.startSetup();
                })
                .setNegativeButton(R.string.dialmyapp_settings_later, (dialog, which) -> super.startSetup())
                .create();
        delegate.notifyUser(alertDialog);
    }

    /** Xiaomi's permission editor of this app, else the app's details. */
    private Intent createSettingsIntent() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            return intent;
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
    }
}
