/*
 * Holds launch values for the Ratatoskr React Native screen and opens it through BifrostBuilder.
 * Every value except debugMode is fixed when builder is called. openRatatoskrActivity copies the
 * five strings into a Bundle, wraps the callbacks in a RatatoskrHelpersPackage and starts the
 * activity. Every launch value is a String, so nulls are stored in the Bundle without throwing.
 */
package br.com.torlalin.ratatoskr;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.ratatoskr.ratatoskrhelpers.RatatoskrCallbacks;
import br.com.torlalin.ratatoskr.ratatoskrhelpers.RatatoskrHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class RatatoskrBuilder {

    /**
     * Fixed bundle file and module names passed to BifrostBuilder.builder.
     */
    private final String bundleName = "ratatoskr.android.bundle";
    private final String moduleName = "Ratatoskr";
    private Context context;
    /**
     * All five values come from builder, and no setter changes them afterwards.
     */
    private String accessToken, nextelNumber, initialScreen, environment, origin;
    private RatatoskrCallbacks callbacks;
    /**
     * Public and false by default; it can also be set through setDebugMode.
     */
    public Boolean debugMode = false;

    private RatatoskrBuilder(Context context,
                             String accessToken,
                             String nextelNumber,
                             String origin,
                             RatatoskrCallbacks callbacks,
                             String initialScreen,
                             String environment) {
        this.context = context;
        this.accessToken = accessToken;
        this.nextelNumber = nextelNumber;
        this.origin = origin;
        this.callbacks = callbacks;
        this.initialScreen = initialScreen;
        this.environment = environment;
    }

    /**
     * Note the parameter order: callbacks comes before initialScreen and environment.
     */
    public static RatatoskrBuilder builder(Context context,
                                           String accessToken,
                                           String nextelNumber,
                                           String origin,
                                           RatatoskrCallbacks callbacks,
                                           String initialScreen,
                                           String environment) {
        return new RatatoskrBuilder(
                context,
                accessToken,
                nextelNumber,
                origin,
                callbacks,
                initialScreen,
                environment
        );
    }

    public RatatoskrBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * A new Bundle and BifrostBuilder are built on every call.
     */
    private BifrostBuilder setupBifrostBuilder() {
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", accessToken);
        bundle.putString("nextelNumber", nextelNumber);
        bundle.putString("origin", origin);
        bundle.putString("initialScreen", initialScreen);
        // A null value is kept under its key; no default is filled in here.
        bundle.putString("environment", environment);
        // The helpers package is the only package added; its module may receive null callbacks and
        // guards against that.
        return BifrostBuilder.builder(bundleName, moduleName, context)
                .setDebugMode(debugMode)
                .addPackages(Arrays.asList(new ReactPackage[]{new RatatoskrHelpersPackage(callbacks)}))
                .setReactArgs(bundle);
    }

    /**
     * Each call rebuilds the configuration and calls startActivity.
     */
    public void openRatatoskrActivity() {
        setupBifrostBuilder().startActivity();
    }
}
