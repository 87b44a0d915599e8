/*
 * Native module exposed to JavaScript as GjallarhornHelpers that relays each call to the matching
 * GjallarhornCallbacks method, passing the JavaScript Callback straight through. Some JavaScript
 * names differ from the host method they reach: payment goes to openRagnar, portability to
 * openValkyrie, WhatsApp opt-in to openRatatoskr and LGPD opt-in to openTyr. Every method handles
 * missing callbacks by logging at debug level instead of throwing.
 */
package br.com.torlalin.gjallarhorn.gjallarhornhelpers;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class GjallarhornHelpersModule extends ReactContextBaseJavaModule {
    private final static String TAG = "GjallarhornHelpersMod..";
    private GjallarhornCallbacks callbacks;

    GjallarhornHelpersModule(ReactApplicationContext context, GjallarhornCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    @ReactMethod
    public void track(String eventName, ReadableMap props) {
        // Converted before the null check; a null props map becomes an empty map.
        HashMap<String, Object> properties = props != null ? props.toHashMap() : new HashMap<String, Object>();
        // Without host callbacks the event is only logged and dropped.
        if (callbacks != null) {
            callbacks.invokeMixPanelTrack(eventName, properties);
        } else {
            Log.d(TAG, "track: GjallarhornCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void checkFeatureFlag(String flagName, Callback callback) {
        // When callbacks are null the JavaScript callback is never invoked, so the caller gets no
        // answer.
        if (callbacks != null) {
            callbacks.checkFeatureFlag(flagName, callback);
        } else {
            Log.d(TAG, "checkFeatureFlag: GjallarhornCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void openPayment(String operation, Callback callback) {
        if (callbacks != null) {
            callbacks.openRagnar(operation, callback);
        } else {
            Log.d(TAG, "openPayment: GjallarhornCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void openPortability(String operation, Callback callback) {
        if (callbacks != null) {
            callbacks.openValkyrie(operation, callback);
        } else {
            Log.d(TAG, "openPortability: GjallarhornCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void openWhatsAppOptIn(Callback callback) {
        if (callbacks != null) {
            callbacks.openRatatoskr(callback);
        } else {
            // The log text names the host method rather than the JavaScript method
            // openWhatsAppOptIn.
            Log.d(TAG, "openRatatoskr: GjallarhornCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void openLGPDOptIn(Callback callback){
        if (callbacks != null) {
            callbacks.openTyr(callback);
        } else {
            Log.d(TAG, "openTyr: GjallarhornCallbacks is not implemented!");
        }
    }


    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "GjallarhornHelpers";
    }
}
