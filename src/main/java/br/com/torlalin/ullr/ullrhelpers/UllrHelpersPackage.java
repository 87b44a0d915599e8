/*
 * Supplies React Native with one UllrHelpersModule per context, carrying the callbacks given to
 * the package, and registers no view managers.
 */
package br.com.torlalin.ullr.ullrhelpers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UllrHelpersPackage implements ReactPackage {

  UllrCallbacks callbacks;

  public UllrHelpersPackage(UllrCallbacks callbacks){
    this.callbacks = callbacks;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new module is created on each call, and each one shares the callbacks instance this
    // package holds at that time.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new UllrHelpersModule(reactContext, this.callbacks));
    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
