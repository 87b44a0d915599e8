/*
 * Static switches kept in the app's default shared preferences: a stopped flag that defaults to
 * false and an intercepting flag that defaults to true. Every method builds a fresh
 * PreferencesHolder, so nothing is cached between calls and each read sees the last stored value.
 * Stopping also cancels three named wakeups through BaseApplication. Custom interception numbers
 * go to a separate private preferences file as one JSON string.
 */
package org.fenberex.dialmyapp.api;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

public class DMAController {

    public static final String DMA_STOPPED_STATE = "DMA_STOPPED_STATE";
    public static final String DMA_INTERCEPTING_STATE = "DMA_INTERCEPTING_STATE";

    /**
     * The flag is written before the wakeups are cancelled. AppAwareActivity reads the same flag
     * in attachBaseContext and showAppInfo, so after this call they skip their work.
     */
    public static void stopDMA(final Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putBoolean(DMA_STOPPED_STATE, true);

        BaseApplication.cancelWakeup("WellknownManager", context);
        BaseApplication.cancelWakeup("GCMManager", context);
        BaseApplication.cancelWakeup("UserDataManager", context);
    }

    /**
     * Writes only when the stopped flag is currently true. The wakeups cancelled by stopDMA are
     * not scheduled again here.
     */
    public static void resumeDMA(Context context) {
        if (getStoppedState(context)) {
            PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
            prefs.putBoolean(DMA_STOPPED_STATE, false);
        }
    }

    public static boolean getStoppedState(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        return prefs.getBoolean(DMA_STOPPED_STATE, false);
    }

    /**
     * Defaults to true, so interception counts as on until stopIntercepting stores false.
     */
    public static boolean getInterceptingState(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        return prefs.getBoolean(DMA_INTERCEPTING_STATE, true);
    }

    public static void resumeIntercepting(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putBoolean(DMA_INTERCEPTING_STATE, true);
    }

    public static void stopIntercepting(Context context) {
        PreferencesHolder prefs = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));
        prefs.putBoolean(DMA_INTERCEPTING_STATE, false);
    }

    /**
     * Each value is turned into a string by Interceptor.toString, and the whole map is stored as
     * one JSON object under INTERCEPTORS_MAP, replacing any earlier map. A null value in the map
     * throws NullPointerException at toString. Example: {"*100": Interceptor(intent, "52")} is
     * stored as {"*100":"<intent uri>:52"}.
     */
    public static void setCustomInterceptionNumbers(Context context, Map<String, Interceptor> map) {
        PreferencesHolder prefs = new PreferencesHolder(context.getSharedPreferences("AbstractCallReceiverPreferences", Context.MODE_PRIVATE));
        Map<String, String> interceptors = new HashMap<>();
        for (Map.Entry<String, Interceptor> e : map.entrySet()) {
            interceptors.put(e.getKey(), e.getValue().toString());
        }
        prefs.putString("INTERCEPTORS_MAP", new JSONObject(interceptors).toString());
    }

}
