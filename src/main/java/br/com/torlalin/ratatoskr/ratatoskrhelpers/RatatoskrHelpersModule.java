/*
 * Bridges two script-callable methods to a RatatoskrCallbacks object and, unlike the other helper
 * modules, tolerates a null callbacks object. In that case each call is dropped and a debug log
 * line is written instead of throwing.
 */
package br.com.torlalin.ratatoskr.ratatoskrhelpers;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class RatatoskrHelpersModule extends ReactContextBaseJavaModule {

    /**
     * Log tag for the messages written when callbacks is missing.
     */
    private static final String TAG = "RatatoskrHelpersMod..";

    RatatoskrCallbacks callbacks;

    RatatoskrHelpersModule(ReactApplicationContext context, RatatoskrCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    @ReactMethod
    public void track(String eventName, ReadableMap options) {
        // options is converted before callbacks is checked; a null options map becomes an empty
        // map.
        HashMap<String, Object> properties = options != null ? options.toHashMap() : new HashMap<String, Object>();
        // With null callbacks the event is dropped and only a debug line is logged.
        if (callbacks != null) {
            callbacks.invokeMixPanelTrack(eventName, properties);
        } else {
            Log.d(TAG, "track: RatatoskrCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void optInCallback() {
        // Uses the same null guard as track: without callbacks the opt-in signal is dropped and
        // logged.
        if (callbacks != null) {
            callbacks.onWelcomeOptInCallback();
        } else {
            Log.d(TAG, "track: RatatoskrCallbacks is not implemented!");
        }
    }

    @Override
    public String getName() {
        // Script code looks the module up under this name.
        return "RatatoskrHelpers";
    }
}
