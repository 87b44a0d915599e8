/*
 * Holds three server host names (API, GA and storage) in the default shared preferences. Each
 * getter returns the built-in default until the matching setter stores a value. Every call wraps
 * the preferences in a new PreferencesHolder, except one overload that takes a holder the caller
 * already has.
 */
package org.fenberex.dialmyapp.api;

import android.content.Context;
import android.preference.PreferenceManager;

import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

public class RestClientConfiguration {
    /**
     * Each key is paired with the default its getter returns when the key is absent.
     */
    private final static String API_SERVER_HOST_KEY = "dma_api_server_host";
    private final static String APIServerHostDefault = "api.service.example";
    private static final String GA_SERVER_HOST_KEY = "dma_ga_server_host";
    private final static String GAServerHostDefault = "ga.service.example";
    /**
     * This key backs the storage host getter and setter, not a separate CDN accessor.
     */
    private final static String CDN_SERVER_HOST_KEY = "dma_cdn_server_host";
    private final static String StorageServerHostDefault = "cdn.service.example";

    public static String getAPIServerHost(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        return prefs.getString(API_SERVER_HOST_KEY, APIServerHostDefault);
    }

    /**
     * Reads from whichever store the given holder wraps. It agrees with setAPIServerHost only when
     * that holder wraps the default shared preferences.
     */
    public static String getAPIServerHost(PreferencesHolder preferencesHolder) {
        return preferencesHolder.getString(API_SERVER_HOST_KEY, APIServerHostDefault);
    }

    /**
     * Takes effect on the next getter call, because no getter caches the value.
     */
    public static void setAPIServerHost(String apiHostName, Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putString(API_SERVER_HOST_KEY, apiHostName);
    }

    public static String getGAServerHost(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        return prefs.getString(GA_SERVER_HOST_KEY, GAServerHostDefault);
    }

    public static void setGAServerHost(String serverHostName, Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putString(GA_SERVER_HOST_KEY, serverHostName);
    }

    public static String getStorageServerHost(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        return prefs.getString(CDN_SERVER_HOST_KEY, StorageServerHostDefault);
    }

    public static void setStorageServerHost(String serverHostName, Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putString(CDN_SERVER_HOST_KEY, serverHostName);
    }


}
