/*
 * Gathers the launch parameters for the Tyr React Native screen and hands them to BifrostBuilder,
 * which either starts the activity or returns an intent for it. Each launch builds a fresh
 * BifrostBuilder from the current fields. The strings and the LGPD flag go into a Bundle of React
 * arguments, and TyrHelpersPackage is registered so the script side can reach the caller's
 * TyrCallbacks. setDebugMode only takes effect if it is called before openTyrActivity or
 * getTryIntent.
 */
package br.com.torlalin.tyr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.tyr.tyrhelpers.TyrCallbacks;
import br.com.torlalin.tyr.tyrhelpers.TyrHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class TyrBuilder {
    /**
     * Public and mutable; it is read only when a launch builds its BifrostBuilder.
     */
    public Boolean debugMode = false;
    private Context context;
    private String accessToken;
    private String nextelNumber;
    private String origin;
    private TyrCallbacks callbacks;
    private String initialScreen;
    private String environment;
    private Boolean statusLgpd;
    /**
     * Passed, with moduleName, as the first two arguments to BifrostBuilder.builder on every
     * launch.
     */
    private final String bundleName = "tyr.android.bundle";
    private final String moduleName = "Tyr";

    private TyrBuilder(Context context,
                       String accessToken,
                       String nextelNumber,
                       String origin,
                       TyrCallbacks callbacks,
                       String initialScreen,
                       String environment,
                       Boolean statusLgpd) {

        this.context = context;
        this.accessToken = accessToken;
        this.nextelNumber = nextelNumber;
        this.origin = origin;
        this.callbacks = callbacks;
        this.initialScreen = initialScreen;
        this.environment = environment;
        this.statusLgpd = statusLgpd;
    }

    /**
     * The only way to create an instance; nothing is checked here, so bad values only surface at
     * launch.
     */
    public static TyrBuilder builder(Context context,
                                     String accessToken,
                                     String nextelNumber,
                                     String origin,
                                     TyrCallbacks callbacks,
                                     String initialScreen,
                                     String environment,
                                     Boolean statusLgpd) {
        return new TyrBuilder(context, accessToken, nextelNumber, origin, callbacks, initialScreen, environment, statusLgpd);
    }

    public TyrBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    private BifrostBuilder setupBifrostBuilder() {
        Bundle args = new Bundle();

        args.putString("accessToken", this.accessToken);
        args.putString("nextelNumber", this.nextelNumber);
        args.putString("origin", this.origin);
        args.putString("initialScreen", this.initialScreen);
        args.putString("environment", this.environment);
        // putBoolean unboxes the value, so statusLgpd must be non-null or the launch throws
        // NullPointerException.
        args.putBoolean("statusLgpd", this.statusLgpd);

        return BifrostBuilder.builder(
                bundleName,
                moduleName,
                this.context)
                .setDebugMode(this.debugMode)
                .addPackages(Arrays.<ReactPackage>asList(
                        new TyrHelpersPackage(callbacks)
                ))
                .setReactArgs(args);
    }

    public void openTyrActivity() {
        setupBifrostBuilder().startActivity();
    }

    /**
     * Builds the same configuration as openTyrActivity but returns the intent for the caller to
     * start.
     */
    public Intent getTryIntent() {
        return setupBifrostBuilder().createIntent();
    }

}
