/*
 * Exposes four JS-callable methods under the name ValkyrieHelpers, and each forwards to the host's
 * ValkyrieCallbacks. Where JS expects an answer, its Callback is wrapped in a plain boolean
 * interface that the host invokes to reply.
 */
package br.com.torlalin.valkyrie.valkyriehelpers;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

public class ValkyrieHelpersModule extends ReactContextBaseJavaModule {

  ValkyrieCallbacks callbacks;

  ValkyrieHelpersModule(ReactApplicationContext reactContext, ValkyrieCallbacks callbacks) {
    super(reactContext);
    this.callbacks = callbacks;
  }

  @ReactMethod
  public void callZendesk(String tag, Callback callback) {

    // React Native allows each Callback one invocation, so the host should answer once per
    // request.
    ValkyrieZendeskCallback zendeskCallback = new ValkyrieZendeskCallback() {
      @Override
      public void invoke(boolean couldOpenZendesk) {
        callback.invoke(couldOpenZendesk);
      }
    };

    this.callbacks.invokeZendesk(tag, zendeskCallback);
  }

  @ReactMethod
  public void track(String eventName, ReadableMap properties) {

    // Empty by default, so a null properties map reaches the host as an empty map.
    HashMap reactPropertiesHashMap = new HashMap();

    if (properties != null) {
      reactPropertiesHashMap = properties.toHashMap();
    }

    this.callbacks.invokeMixPanelTrack(eventName, reactPropertiesHashMap);
  }

  @ReactMethod
  public void checkFeatureFlag(String flagName, Callback callback) {

    // Same wrapping as callZendesk: the flag value the host returns becomes the JS callback's only
    // argument.
    ValkyrieFeatureFlagCallback featureFlagCallback = new ValkyrieFeatureFlagCallback() {
      @Override
      public void invoke(boolean result) {
        callback.invoke(result);
      }
    };

    this.callbacks.cachedFlag(flagName, featureFlagCallback);
  }

  @ReactMethod
  public void onFinish(String userNumber) {
    if (callbacks != null) callbacks.onFinish(userNumber);
  }

  @Override
  public String getName() {
    return "ValkyrieHelpers";
  }

}
