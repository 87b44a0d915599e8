/*
 * Keeps a persisted boolean in DialMyAppPreferences that decides whether
 * startDialMyAppIfReadyForOpen runs its callback or only sets the flag.
 */
package br.com.torlalin.dialmyapp;

import android.content.Context;

import br.com.torlalin.dialmyapp.preferences.DialMyAppPreferences;

public class DialMyAppStartManager {

    /**
     * Preference key of the flag, read with false as the default when absent.
     */
    private static final String FIRST_START_DIAL_MY_APP = "FIRST_START_DIAL_MY_APP";

    private static boolean dialMyAppIsReadyToOpen(Context context) {
        return DialMyAppPreferences.get(context).getBoolean(FIRST_START_DIAL_MY_APP, false);
    }

    private static void markAsReadyToOpen(Context context) {
        // apply updates memory at once and disk in the background, so the next call, whether in
        // this process or a later one, sees true.
        DialMyAppPreferences.getEditor(context).putBoolean(FIRST_START_DIAL_MY_APP, true).apply();
    }

    // The first call only records the flag; the module is started on later calls.
    public static void startDialMyAppIfReadyForOpen(Context context, Callback callback) {
        if (dialMyAppIsReadyToOpen(context)) {
            callback.startDialMyApp();
        } else {
            markAsReadyToOpen(context);
        }
    }

    interface Callback {
        void startDialMyApp();
    }
}
