/*
 * Registers the Gethelp native module with React Native and adds no view managers. The package
 * holds the host callbacks and hands them to every module it creates.
 */
package br.com.torlalin.gethelp.gethelphelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GethelpHelpersPackage implements ReactPackage {
    GethelpCallbacks callbacks;

    public GethelpHelpersPackage(GethelpCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext){
        List<NativeModule> modules = new ArrayList<>();

        // A new module is built on each call, and each one shares the same callbacks object that
        // was given to the constructor.
        modules.add(new GethelpHelpersModule(reactContext, callbacks));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
