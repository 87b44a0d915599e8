/*
 * One link of the setup chain: if the delegate reports that drawing over other apps is allowed, it
 * passes straight to the next link. Otherwise it hands the delegate a dialog whose two buttons
 * both continue the chain, one of them after opening the system overlay settings for this package.
 */
package br.com.torlalin.dialmyapp.settings.drawoverapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsChain;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsDelegate;

/**
 * Asks the user to let the app draw over other apps, when the delegate says it can't yet.
 */
public class DrawOverAppsPermissionsSettings extends DialMyAppSettingsChain {

    private final Activity activity;

    public DrawOverAppsPermissionsSettings(Activity activity, DialMyAppSettingsDelegate delegate) {
        super(delegate);
        this.activity = activity;
    }

    @Override
    public void startSetup() {
        if (delegate.checkDrawOverAppsEnabled()) {
            super.startSetup();
            return;
        }
        // The dialog is not cancelable because dismissing it any other way would run neither
        // button, and the chain would stop here.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialmyapp_draw_over_apps_title)
                .setMessage(R.string.dialmyapp_draw_over_apps_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialmyapp_settings_open, (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())));
                    // The chain continues as soon as the settings screen is launched, without
                    // waiting for the user's choice there.
                    super.startSetup();
                })
                .setNegativeButton(R.string.dialmyapp_settings_later, (dialog, which) -> super.startSetup())
                .create();
        delegate.notifyUser(alertDialog);
    }
}
