/*
 * Registers the Ragnar helper module with React Native and carries the builder's callbacks to it.
 * Each createNativeModules call creates a new module sharing the same callbacks object. The
 * package adds no view managers.
 */
package br.com.torlalin.ragnar.ragnarhelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RagnarHelpersPackage implements ReactPackage {

    /**
     * Passed unchanged to every module this package creates.
     */
    RagnarCallbacks callbacks;

    public RagnarHelpersPackage(RagnarCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        // The module gets the React context and the callbacks, which it later uses for every
        // bridge call.
        modules.add(new RagnarHelpersModule(reactApplicationContext, callbacks));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // The package exports no native views.
        return Collections.emptyList();
    }
}
