/*
 * Typed read, write and remove helpers over the cleanversion.session preferences file, plus wipes
 * of that file and of legacy files named after session keys. Every write goes through an Editor
 * committed with apply, and a null Context falls back to the application context. Instances hold
 * no state, so the getInstance singleton and any other instance, such as the one SessionUtils
 * builds, work on the same files.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;

import java.util.Arrays;
import java.util.List;

public class StorageUtils {

    private static final String MAIN_SHARED_PREFERENCES_FILE = "cleanversion.session";
    private static StorageUtils instance;
    /**
     * Default returned by getInt and getLong for an absent key.
     */
    public static final int INT_DEFAULT_VALUE = -1;

    public static StorageUtils getInstance() {
        if (instance == null) {
            instance = new StorageUtils();
        }
        return instance;
    }

    protected StorageUtils() {
    }

    public void setString(String str, String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putString(key, str);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        storage.apply();
    }

    public String getString(String key, Context context) {
        // Absent keys read as an empty string, which SessionUtils depends on when it calls
        // isEmpty.
        return preferences(context).getString(key, "");
    }

    public String getString(String key, String defValue, Context context) {
        return preferences(context).getString(key, defValue);
    }

    public void removeString(String key, Context context) {
        remove(key, context);
    }

    public void setBoolean(String key, boolean bool, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putBoolean(key, bool);
        storage.apply();
    }

    public boolean getBoolean(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    public void setInt(int integer, String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putInt(key, integer);
        storage.apply();
    }

    public int getInt(String key, Context context) {
        return preferences(context).getInt(key, INT_DEFAULT_VALUE);
    }

    public void setLong(long longValue, String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putLong(key, longValue);
        storage.apply();
    }

    public long getLong(String key, Context context) {
        return preferences(context).getLong(key, INT_DEFAULT_VALUE);
    }

    public void remove(String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.remove(key);
        storage.apply();
    }

    /**
     * floatValue is unboxed for putFloat, so it must not be null; the same holds for setInteger.
     */
    public void setFloat(Float floatValue, String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putFloat(key, floatValue);
        storage.apply();
    }

    public Float getFloat(String key, Context context) {
        return preferences(context).getFloat(key, 0f);
    }

    public void setInteger(Integer integer, String key, Context context) {
        SharedPreferences.Editor storage = editor(context);
        storage.putInt(key, integer);
        storage.apply();
    }

    public Integer getInteger(String key, Context context) {
        // Reads the same int storage as getInt but defaults to 0 instead of -1, so the two getters
        // differ on a missing key.
        return preferences(context).getInt(key, 0);
    }

    private SharedPreferences preferences(Context context) {
        return preferences(MAIN_SHARED_PREFERENCES_FILE, context);
    }

    private SharedPreferences preferences(String fileName, Context context) {
        Context usedContext = (context == null) ?
                CleanVersionApplicationConfig.getApplicationContext() : context;

        return usedContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor(Context context) {
        return preferences(context).edit();
    }

    public void clearMainFile(Context context) {
        // Removes every key in the main file in one apply.
        preferences(context).edit().clear().apply();
    }

    public void clearCleanversionLegacyData(Context context) {
        // Each name is used as a whole preferences file name, not as a key, and that file is
        // cleared; the list covers a rating counter and every public SessionUtils key name.
        final List<String> legacyFiles = Arrays.asList(
                "cleanversion.RATING.accessCounter",
                SessionUtils.KEY_ACCESSTOKEN,
                SessionUtils.KEY_CONTRACT_ID,
                SessionUtils.KEY_PLAN,
                SessionUtils.KEY_PHONENUMBER,
                SessionUtils.KEY_IMEI,
                SessionUtils.KEY_ALLOWREFRESH,
                SessionUtils.KEY_VERSION,
                SessionUtils.KEY_USER_TYPE
        );
        for (String legacyFile : legacyFiles) {
            preferences(legacyFile, context).edit().clear().apply();
        }
    }

}
