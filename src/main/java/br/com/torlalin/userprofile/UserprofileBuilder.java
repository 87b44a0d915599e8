/*
 * Collects launch values from the host app and passes them as string arguments, with a fixed
 * bundle and module name, to a BifrostBuilder when openUserprofileActivity runs. Besides the
 * values Ullr sends, it adds userType and initialRouteName, and both can be set only through
 * builder. The UserprofileCallbacks are wrapped in a fresh UserprofileHelpersPackage on each open,
 * so JS tracking calls reach the host. setDebugMode may be chained before opening, and no other
 * value changes after construction.
 */
package br.com.torlalin.userprofile;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.userprofile.userprofilehelpers.UserprofileCallbacks;
import br.com.torlalin.userprofile.userprofilehelpers.UserprofileHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class UserprofileBuilder {

  private Context context;
  private String accessToken;
  private String nextelNumber;
  private String origin;
  private String userType;
  private UserprofileCallbacks callbacks;
  /**
   * Sent to JS under the key initialRouteName, and the builder passes it through without checking
   * it.
   */
  private String initialRouteName;

  // These names should be the same than in our ReactNative code (they are specific configurations)
  private final String bundleName = "userprofile.android.bundle";
  private final String moduleName = "Userprofile";

  // default values that can be changed by the respective setters
  public Boolean debugMode = false;

  private UserprofileBuilder(Context ctx, String accessToken, String nextelNumber, String origin, String userType, UserprofileCallbacks callbacks, String initialRouteName) {
    this.context = ctx;
    this.accessToken = accessToken;
    this.nextelNumber = nextelNumber;
    this.origin = origin;
    this.userType = userType;
    this.callbacks = callbacks;
    this.initialRouteName = initialRouteName;
  }

  public static UserprofileBuilder builder(Context ctx, String accessToken, String nextelNumber, String origin, String userType, UserprofileCallbacks callbacks, String initialRouteName) {
    return new UserprofileBuilder(ctx, accessToken, nextelNumber, origin, userType, callbacks, initialRouteName);
  }

  public UserprofileBuilder setDebugMode(Boolean isInDebugMode) {
    this.debugMode = isInDebugMode;
    return this;
  }

  /**
   * Builds a new Bundle on each call, so repeated opens never share argument state.
   */
  private BifrostBuilder setupBifrostBuilder() {
    Bundle launcherBundle = new Bundle(); // Bundle that will arrive at the ReactNative side

    launcherBundle.putString("accessToken", accessToken);
    launcherBundle.putString("nextelNumber", nextelNumber);
    launcherBundle.putString("origin", origin);
    launcherBundle.putString("userType", userType);
    launcherBundle.putString("initialRouteName", initialRouteName);

    return BifrostBuilder
      .builder(this.bundleName, this.moduleName, this.context)
      .setDebugMode(this.debugMode)
      .addPackages(Arrays.<ReactPackage>asList(new UserprofileHelpersPackage(this.callbacks)))
      .setReactArgs(launcherBundle);
  }

  public void openUserprofileActivity() {
    setupBifrostBuilder().startActivity();
  }
}
