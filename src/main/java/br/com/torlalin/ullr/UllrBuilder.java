/*
 * Collects launch values from the host app and hands them, with a fixed bundle and module name, to
 * a BifrostBuilder when openUllrActivity is called. builder stores the context, token, numbers and
 * UllrCallbacks, and setDebugMode may be chained before opening. Each open builds a fresh Bundle
 * of string arguments and a fresh UllrHelpersPackage wrapping the same callbacks, so JS tracking
 * calls reach the host.
 */
package br.com.torlalin.ullr;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.ullr.ullrhelpers.UllrCallbacks;
import br.com.torlalin.ullr.ullrhelpers.UllrHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class UllrBuilder {

  private Context context;
  private String accessToken;
  private String nextelNumber;
  private String origin;
  private UllrCallbacks callbacks;

  // These names should be the same than in our ReactNative code (they are specific configurations)
  private final String bundleName = "ullr.android.bundle";
  private final String moduleName = "Ullr";

  // default values that can be changed by the respective setters
  public Boolean debugMode = false;

  private UllrBuilder(Context ctx, String accessToken, String nextelNumber, String origin, UllrCallbacks callbacks) {
    this.context = ctx;
    this.accessToken = accessToken;
    this.nextelNumber = nextelNumber;
    this.origin = origin;
    this.callbacks = callbacks;
  }

  public static UllrBuilder builder(Context ctx, String accessToken, String nextelNumber, String origin, UllrCallbacks callbacks) {
    return new UllrBuilder(ctx, accessToken, nextelNumber, origin, callbacks);
  }

  public UllrBuilder setDebugMode(Boolean isInDebugMode) {
    this.debugMode = isInDebugMode;
    return this;
  }

  /**
   * Assembles the configured BifrostBuilder, and the bundle keys set here are the names the JS
   * side reads its arguments by.
   */
  private BifrostBuilder setupBifrostBuilder() {
    Bundle launcherBundle = new Bundle(); // Bundle that will arrive at the ReactNative side

    launcherBundle.putString("accessToken", accessToken);
    launcherBundle.putString("nextelNumber", nextelNumber);
    launcherBundle.putString("origin", origin);

    return BifrostBuilder
      .builder(this.bundleName, this.moduleName, this.context)
      .setDebugMode(this.debugMode)
      .addPackages(Arrays.<ReactPackage>asList(new UllrHelpersPackage(this.callbacks)))
      .setReactArgs(launcherBundle);
  }

  public void openUllrActivity() {
    setupBifrostBuilder().startActivity();
  }
}
