/*
 * Bridges four script-callable methods to a RagnarCallbacks object. Arguments are passed through
 * unchanged, except that track converts its ReadableMap to a HashMap. None of the methods checks
 * callbacks for null, so it must be set when the package is built.
 */
package br.com.torlalin.ragnar.ragnarhelpers;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class RagnarHelpersModule extends ReactContextBaseJavaModule {

    ReactApplicationContext ctx;
    /**
     * Supplied by RagnarHelpersPackage from the builder's callbacks.
     */
    RagnarCallbacks callbacks;

    RagnarHelpersModule(ReactApplicationContext context, RagnarCallbacks callbacks) {
        super(context);
        ctx = context;
        this.callbacks = callbacks;
    }

    @ReactMethod
    public void track(String eventName, ReadableMap options) {
        // As in the attendance module, a null options map becomes an empty map.
        HashMap<String, Object> properties = options != null ? options.toHashMap() : new HashMap<String, Object>();
        // The event name is forwarded as is, null included.
        callbacks.invokeMixPanelTrack(eventName, properties);
    }

    @ReactMethod
    public void goToRoute(String route) {
        // The route string reaches the host unchanged; no check is done here.
        callbacks.goToRoute(route);
    }

    @ReactMethod
    public void initialScreenCallback() {
        // Only signals the host; nothing is passed or returned.
        callbacks.onInitialScreenCallback();
    }

    @ReactMethod
    public void invokeSocialShare(String text, Callback errorSuccessCallback) {
        // The script's callback is handed over as is, and the host decides when to call it and
        // with what result. A React Native Callback may be invoked at most once.
        callbacks.invokeSocialShare(text, errorSuccessCallback);
    }

    @Override
    public String getName() {
        // Script code finds this module under this name.
        return "RagnarHelpers";
    }
}
