/*
 * Exposes a native module to JavaScript that forwards tracking calls to the host's
 * GethelpCallbacks, after converting the bridge map into a HashMap.
 */
package br.com.torlalin.gethelp.gethelphelpers;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class GethelpHelpersModule extends ReactContextBaseJavaModule {
    GethelpCallbacks callbacks;

    GethelpHelpersModule(ReactApplicationContext context, GethelpCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    @ReactMethod
    public void track(String eventName, ReadableMap props) {
        // A null props argument becomes an empty map, so the callback always receives a non-null
        // map.
        HashMap<String, Object> properties = props != null ? props.toHashMap() : new HashMap<String, Object>();


        callbacks.invokeMixPanelTrack(eventName, properties);
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this name.
        return "GethelpHelpers";
    }
}
