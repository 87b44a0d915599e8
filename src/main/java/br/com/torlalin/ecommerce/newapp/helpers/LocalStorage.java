package br.com.torlalin.ecommerce.newapp.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;

import java.util.Map;

/**
 * Strings kept in private SharedPreferences files of the application, each file named by its
 * caller.
 */
public class LocalStorage {

    private LocalStorage() {
    }

    /**
     * Keeps the value in a file of its own, named like its key.
     */
    public static void saveString(String key, String value) {
        saveString(key, key, value);
    }

    public static void saveString(String file, String key, String value) {
        preferences(file).edit().putString(key, value).apply();
    }

    public static void saveAllStrings(String file, Map<String, String> values) {
        SharedPreferences.Editor editor = preferences(file).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * Null when the file has no such key.
     */
    public static String stringForKeyInFile(String file, String key) {
        return preferences(file).getString(key, null);
    }

    public static void removeFile(String file) {
        preferences(file).edit().clear().apply();
    }

    private static SharedPreferences preferences(String file) {
        return NewApplicationConfig.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
