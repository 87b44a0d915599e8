/*
 * Collects launch values from the host app, plus an optional flow mode and user name, and passes
 * them as string arguments with a fixed bundle and module name to a BifrostBuilder when
 * openPortabilityActivity runs. builder stores the required values, and setDebugMode, setFlowMode
 * and setUserName may be chained in any order before opening. The ValkyrieCallbacks are wrapped in
 * a fresh ValkyrieHelpersPackage on each open. That lets JS calls for tracking, Zendesk, feature
 * flags and finishing reach the host.
 */
package br.com.torlalin.valkyrie;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieCallbacks;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class ValkyrieBuilder {

  /**
   * Sent to JS as the constant's name, such as the text BASIC.
   */
  public enum FlowMode {

    FULL,
    BASIC,
    NOT_AUTH;

    public boolean isBasicFlowMode() {
      return this.equals(BASIC);
    }

    public boolean isFullFlowMode() {
      return this.equals(FULL);
    }
  }

  private Context context;
  private String accessToken;
  private String nextelNumber;
  private String origin;
  /**
   * Defaults to FULL, and it must be non-null when opening, because setupBifrostBuilder calls
   * name() on it.
   */
  private FlowMode flowMode = FlowMode.FULL;
  private String userName;
  private ValkyrieCallbacks callbacks;

  // These names should be the same than in our ReactNative code (they are specific configurations)
  private final String bundleName = "valkyrie.android.bundle";
  private final String moduleName = "Valkyrie";

  // default values that can be changed by the respective setters
  public Boolean debugMode = false;

  private ValkyrieBuilder(Context ctx, String accessToken, String nextelNumber, String origin, ValkyrieCallbacks callbacks) {

    this.context = ctx;
    this.accessToken = accessToken;
    this.nextelNumber = nextelNumber;
    this.origin = origin;
    this.callbacks = callbacks;
  }

  public static ValkyrieBuilder builder(Context ctx, String accessToken, String nextelNumber, String origin, ValkyrieCallbacks callbacks) {
    return new ValkyrieBuilder(ctx, accessToken, nextelNumber, origin, callbacks);
  }

  public ValkyrieBuilder setDebugMode(Boolean isInDebugMode) {
    this.debugMode = isInDebugMode;
    return this;
  }

  public ValkyrieBuilder setFlowMode(FlowMode flowMode) {
    this.flowMode = flowMode;
    return this;
  }

  public ValkyrieBuilder setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  private BifrostBuilder setupBifrostBuilder() {
    Bundle launcherBundle = new Bundle(); // Bundle that will arrive at the ReactNative side

    launcherBundle.putString("accessToken", accessToken);
    launcherBundle.putString("nextelNumber", nextelNumber);
    launcherBundle.putString("origin", origin);
    launcherBundle.putString("flowMode", flowMode.name());

    // The user name is sent only in BASIC mode: with BASIC and a name set, the bundle gains
    // userName, while FULL or NOT_AUTH drop any name given to setUserName.
    if (this.flowMode.isBasicFlowMode() && this.userName != null) {
      launcherBundle.putString("userName", this.userName);
    }

    return BifrostBuilder
      .builder(this.bundleName, this.moduleName, this.context)
      .setDebugMode(this.debugMode)
      .addPackages(Arrays.<ReactPackage>asList(new ValkyrieHelpersPackage(this.callbacks)))
      .setReactArgs(launcherBundle);
  }

  public void openPortabilityActivity() {
    setupBifrostBuilder().startActivity();
  }
}
