/*
 * Exposes two script-callable methods that pass straight through to the host's callbacks object.
 * track turns its optional ReadableMap into a HashMap before forwarding, and goToRoute reports
 * that the attendance flow has finished.
 */
package br.com.torlalin.nextelattendance.nextelattendancehelpers;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class NextelattendanceHelpersModule extends ReactContextBaseJavaModule {
    /**
     * Must be non-null: both bridge methods call it without a check.
     */
    NextelattendanceCallbacks callbacks;

    NextelattendanceHelpersModule(ReactApplicationContext context, NextelattendanceCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    @ReactMethod
    public void track(String eventName, ReadableMap options) {
        // A null options map becomes an empty HashMap, so the host gets an empty map instead of
        // null.
        HashMap map = options == null ? new HashMap() : options.toHashMap();
        callbacks.invokeMixPanelTrack(eventName, map);
    }

    @ReactMethod
    public void goToRoute() {
        // The method takes no route, despite its name; it only signals that the flow is complete.
        callbacks.onFinishedAttendanceFlow();
    }

    @Override
    public String getName() {
        // Script code looks the module up by this exact name, so renaming it breaks those calls.
        return "NextelattendanceHelpers";
    }
}
