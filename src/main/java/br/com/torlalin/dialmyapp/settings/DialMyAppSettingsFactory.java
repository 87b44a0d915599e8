/*
 * Builds the setup chain for a screen. The first request in a process gets the full chain and
 * clears the manager's flag. Later requests get a bare link that finishes at once, so callers can
 * always call startSetup on the result.
 */
package br.com.torlalin.dialmyapp.settings;

import android.app.Activity;

import br.com.torlalin.dialmyapp.settings.autostart.AutoStartPermissionsSettings;
import br.com.torlalin.dialmyapp.settings.drawoverapps.DrawOverAppsPermissionsSettings;
import br.com.torlalin.dialmyapp.settings.xiaomidisplaybackground.DisplayWindowsBackgroundPermissionsSettings;

public class DialMyAppSettingsFactory {

    public static DialMyAppSettings createSettingsForUser(Activity activity, DialMyAppSettingsDelegate delegate) {
        if (DialMyAppSettingsManager.mustDisplayDialMyAppSettings()) {
            // Cleared before the chain is built or run, so the steps are not offered again in this
            // process even if setup is abandoned.
            DialMyAppSettingsManager.markAlreadyDisplayedSettingsForUser();
            return createAllChainWithSettings(activity, delegate);
        } else {
            return createEmptySettings(delegate);
        }
    }

    private static DialMyAppSettings createAllChainWithSettings(Activity activity, DialMyAppSettingsDelegate delegate) {
        DialMyAppSettings drawOverAppsSettings = new DrawOverAppsPermissionsSettings(activity, delegate);
        DialMyAppSettings autoStartSettings = new AutoStartPermissionsSettings(activity, delegate);
        DialMyAppSettings displayBackgroundSettings = new DisplayWindowsBackgroundPermissionsSettings(activity, delegate);

        // Order is draw over apps, then auto start, then display background; the head link is
        // returned.
        drawOverAppsSettings.setNext(autoStartSettings);
        autoStartSettings.setNext(displayBackgroundSettings);

        return drawOverAppsSettings;
    }

    private static DialMyAppSettings createEmptySettings(DialMyAppSettingsDelegate delegate) {
        return new DialMyAppSettingsChain(delegate);
    }
}
