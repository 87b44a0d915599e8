/*
 * Native module exposed to React Native as TyrHelpers, forwarding the script side's track and
 * optInCallback calls to the host's TyrCallbacks. With no callbacks supplied, both calls only log
 * at debug level.
 */
package br.com.torlalin.tyr.tyrhelpers;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class TyrHelpersModule  extends ReactContextBaseJavaModule {
    private static final String TAG = "TyrHelpersMod..";
    /**
     * May be null; TyrHelpersPackage passes along whatever it was given.
     */
    TyrCallbacks callbacks;

    TyrHelpersModule(ReactApplicationContext context, TyrCallbacks callbacks) {
        super(context);

        this.callbacks = callbacks;
    }

    /**
     * The event name is forwarded unchanged, even when null.
     */
    @ReactMethod
    public void track(String eventName, ReadableMap props) {
        // Converted before the callbacks check; a null props map becomes an empty map.
        HashMap<String, Object> propsHashMap = props != null ? props.toHashMap() : new HashMap<String, Object>();

        if (this.callbacks != null) {
            this.callbacks.invokeMixPanelTrack(eventName, propsHashMap);
        } else {
            Log.d(TAG, "track: TyrCallbacks is not implemented!");
        }
    }

    @ReactMethod
    public void optInCallback() {
        if (this.callbacks != null) {
            this.callbacks.onWelcomeOptInCallback();
        } else {
            Log.d(TAG, "track: TyrCallbacks is not implemented!");
        }
    }


    /**
     * The script side finds this module under this name in NativeModules.
     */
    @Override
    public String getName() {
        return "TyrHelpers";
    }
}
