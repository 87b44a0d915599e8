/*
 * One step of a settings chain. If the delegate reports auto start as already enabled, it passes
 * straight on through super.startSetup. Otherwise it builds a dialog that cannot be cancelled and
 * hands it to the delegate; either button passes the chain on, and the open button first launches
 * a settings screen. That screen is the first maker auto start activity in the list that resolves
 * on the device, or else the app's details page.
 */
package br.com.torlalin.dialmyapp.settings.autostart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsChain;
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsDelegate;

/**
 * Asks the user to let the app start on its own, when the delegate says it can't yet. Opens the
 * phone maker's auto start screen where there is one, else the app's details.
 */
public class AutoStartPermissionsSettings extends DialMyAppSettingsChain {

    /**
     * Tried in array order, and the first one the package manager resolves wins, so the order sets
     * priority on a device that has several.
     */
    private static final ComponentName[] AUTO_START_SCREENS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
    };

    private final Activity activity;

    public AutoStartPermissionsSettings(Activity activity, DialMyAppSettingsDelegate delegate) {
        super(delegate);
        this.activity = activity;
    }

    @Override
    public void startSetup() {
        if (delegate.checkAutoStartEnabled()) {
            super.startSetup();
            return;
        }
        // Not cancelable, so the user has to pick a button, and the buttons are the only paths
        // that continue the chain.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialmyapp_auto_start_title)
                .setMessage(R.string.dialmyapp_auto_start_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialmyapp_settings_open, (dialog, which) -> {
                    // The settings screen is started before the chain moves on to its next step.
                    activity.startActivity(createSettingsIntent());
                    super.startSetup();
                })
                .setNegativeButton(R.string.dialmyapp_settings_later, (dialog, which) -> super.startSetup())
                .create();
        // The built dialog goes to the delegate's notifyUser; this class never calls show itself.
        delegate.notifyUser(alertDialog);
    }

    private Intent createSettingsIntent() {
        for (ComponentName screen : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(screen);
            // resolveActivity returns null when no installed activity matches the component, e.g.
            // when that maker's app is absent.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                return intent;
            }
        }
        // The package: URI aims the details screen at this app.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
    }
}
