/*
 * Receives track calls from JS under the module name UserprofileHelpers and forwards them to the
 * host's UserprofileCallbacks, if any are set.
 */
package br.com.torlalin.userprofile.userprofilehelpers;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class UserprofileHelpersModule extends ReactContextBaseJavaModule {

  UserprofileCallbacks callbacks;

  UserprofileHelpersModule(ReactApplicationContext reactContext, UserprofileCallbacks callbacks) {
    super(reactContext);
    this.callbacks = callbacks;
  }

  @ReactMethod
  public void track(String eventName, ReadableMap properties) {

    // Defaults to an empty map, so the host never receives null properties.
    HashMap reactPropertiesHashMap = new HashMap();

    if (properties != null) {
      reactPropertiesHashMap = properties.toHashMap();
    }

    // A null callbacks object makes track a silent no-op instead of throwing on the JS call.
    if (this.callbacks != null) {
      this.callbacks.invokeMixPanelTrack(eventName, reactPropertiesHashMap);
    }
  }

  @Override
  public String getName() {
    return "UserprofileHelpers";
  }

}
