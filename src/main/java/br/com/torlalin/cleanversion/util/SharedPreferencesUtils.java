/*
 * Wraps a private preferences file separate from the StorageUtils session file: raw access, a
 * logout wipe that keeps one welcome flag, removal by key prefix, and JSON save and load through
 * GsonUtil. Methods without a Context parameter use the application context and do nothing, or
 * return null, when it is unavailable.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

public class SharedPreferencesUtils {

    private static final String PREFERENCES_NAME = "meu-nextel-sp-file";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return get(context).edit();
    }

    /**
     * The welcome value must be read before the clear, and writing it back as a second edit after
     * the first apply keeps it in the emptied file.
     */
    public static void clear() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if (context == null) return;

        // keep the welcome status across the wipe
        boolean welcomeStatus = get(context).getBoolean("WELCOME_STATUS_KEY", false);
        get(context).edit().clear().apply();
        get(context).edit().putBoolean("WELCOME_STATUS_KEY", welcomeStatus).apply();

        // Also clears the troubleshooting preferences through their own loader.
        TroubleshootingSharedPref.load().clear();
    }

    /**
     * Removes every key that starts with prefix, in one apply. An empty prefix removes all of them.
     */
    public static void removeAllStartingWith(String prefix) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if (context == null) return;
        SharedPreferences prefs = get(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Removals are only staged on the editor until apply, so the key set is not changed while
        // it is being iterated.
        for (String storedKey : prefs.getAll().keySet()) {
            if (storedKey.startsWith(prefix)) editor.remove(storedKey);
        }

        editor.apply();
    }

    public static void saveJson(Object object, String key) {
        saveJson(GsonUtil.toJson(object), key);
    }

    public static void saveJson(String json, String key) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if (context == null) return;

        getEditor(context).putString(key, json).apply();
    }

    public static <T> T getFromJson(Class<T> type, String key) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if (context == null) return null;

        String json = get(context).getString(key, null);
        // A missing key returns null without calling GsonUtil.
        if (json == null) return null;

        return GsonUtil.fromJson(json, type);
    }
}
