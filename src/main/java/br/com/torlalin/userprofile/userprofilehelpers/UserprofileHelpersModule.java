package br.com.torlalin.userprofile.userprofilehelpers;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class UserprofileHelpersModule extends ReactContextBaseJavaModule {

  UserprofileCallbacks callbacks;

  UserprofileHelpersModule(ReactApplicationContext reactContext, UserprofileCallbacks callbacks) {
    super(reactContext);
    this.callbacks = callbacks;
  }

  /**
   * Callable from JS. It sends nothing back to the caller and accepts a null properties map.
   */
  @ReactMethod
  public void track(String eventName, ReadableMap properties) {

    if (properties != null) {
      properties.toHashMap();
    }
  }

  @Override
  public String getName() {
    // JS finds the module by this name, so it must match the JS side.
    return "UserprofileHelpers";
  }

}
