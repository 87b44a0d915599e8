/*
 * Registers the Gjallarhorn helper module with React Native and supplies no view managers. Each
 * created module receives the callbacks this package was built with. GjallarhornBuilder adds this
 * package to its BifrostBuilder so the launched screen can call into the host.
 */
package br.com.torlalin.gjallarhorn.gjallarhornhelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GjallarhornHelpersPackage implements ReactPackage {
    private GjallarhornCallbacks callbacks;

    public GjallarhornHelpersPackage(GjallarhornCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext){
        List<NativeModule> modules = new ArrayList<>();

        // Callbacks may be null here; the module checks for that on each call.
        modules.add(new GjallarhornHelpersModule(reactContext, callbacks));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
