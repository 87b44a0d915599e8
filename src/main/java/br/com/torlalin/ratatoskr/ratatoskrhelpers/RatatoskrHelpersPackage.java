/*
 * Registers the Ratatoskr helper module with React Native and passes the builder's callbacks to
 * it, even when they are null. Each createNativeModules call creates a new module. The package
 * adds no view managers.
 */
package br.com.torlalin.ratatoskr.ratatoskrhelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RatatoskrHelpersPackage implements ReactPackage {

    /**
     * May be null; the module checks for that before each call.
     */
    RatatoskrCallbacks callbacks;

    public RatatoskrHelpersPackage(RatatoskrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        // The context and callbacks pass straight to the module constructor.
        modules.add(new RatatoskrHelpersModule(reactApplicationContext, callbacks));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // The package exports no native views.
        return Collections.emptyList();
    }
}
