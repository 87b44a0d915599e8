/*
 * Bridges the JS-callable track method to the host's UllrCallbacks, and UllrHelpersPackage
 * registers it under the name UllrHelpers.
 */
package br.com.torlalin.ullr.ullrhelpers;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class UllrHelpersModule extends ReactContextBaseJavaModule {

  UllrCallbacks callbacks;

  UllrHelpersModule(ReactApplicationContext reactContext, UllrCallbacks callbacks) {
    super(reactContext);
    this.callbacks = callbacks;
  }

  @ReactMethod
  public void track(String eventName, ReadableMap properties) {

    // Starts empty, so a null properties map still reaches the callback as an empty map and never
    // as null.
    HashMap reactPropertiesHashMap = new HashMap();

    if (properties != null) {
      reactPropertiesHashMap = properties.toHashMap();
    }

    this.callbacks.invokeMixPanelTrack(eventName, reactPropertiesHashMap);
  }

  @Override
  public String getName() {
    // JS looks the module up by this name.
    return "UllrHelpers";
  }

}
