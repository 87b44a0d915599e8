/*
 * In-memory flag, true at class load and cleared after the settings are shown; because it is not
 * persisted, it resets in each new process.
 */
package br.com.torlalin.dialmyapp.settings;

public class DialMyAppSettingsManager {

    private static boolean mustDisplayDialMyAppSettings = true;

    public static void markAlreadyDisplayedSettingsForUser() {
        mustDisplayDialMyAppSettings = false;
    }

    public static boolean mustDisplayDialMyAppSettings() {
        return mustDisplayDialMyAppSettings;
    }
}
