/*
 * Registers the attendance helper module with React Native and passes the host's callbacks object
 * through to it. Each createNativeModules call builds a new module that holds the same callbacks
 * instance. The package adds no view managers.
 */
package br.com.torlalin.nextelattendance.nextelattendancehelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NextelattendanceHelpersPackage implements ReactPackage {

    /**
     * Shared by every module this package creates; stored without a null check.
     */
    NextelattendanceCallbacks callbacks;

    public NextelattendanceHelpersPackage(NextelattendanceCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        // The module receives both the React context and the callbacks given to this package's
        // constructor.
        modules.add(new NextelattendanceHelpersModule(reactApplicationContext, callbacks));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // The package exports no native UI components, only the helper module.
        return Collections.emptyList();
    }
}
