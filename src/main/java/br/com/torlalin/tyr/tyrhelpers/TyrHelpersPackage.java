/*
 * Registers TyrHelpersModule with React Native, carrying the caller's TyrCallbacks into it, and
 * adds no view managers.
 */
package br.com.torlalin.tyr.tyrhelpers;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TyrHelpersPackage implements ReactPackage {
    TyrCallbacks callbacks;

    public TyrHelpersPackage(TyrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new TyrHelpersModule(reactContext, this.callbacks));

        return modules;
    }
}
