/*
 * Launches the Nextelattendance React Native screen through a BifrostBuilder. The static builder
 * takes the access token, number, origin and host callbacks, and setDebugMode may follow.
 * openNextelattendanceActivity then packs the three strings into a Bundle of React arguments and
 * registers a helpers package wired to the callbacks. Unlike GjallarhornBuilder, it carries no
 * apiMode, consent flag or step list.
 */
package br.com.torlalin.nextelattendance;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.nextelattendance.nextelattendancehelpers.NextelattendanceCallbacks;
import br.com.torlalin.nextelattendance.nextelattendancehelpers.NextelattendanceHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class NextelattendanceBuilder {
    /**
     * Fixed bundle file name and module name passed to BifrostBuilder.builder.
     */
    private final String bundleName = "nextelattendance.android.bundle";
    private final String moduleName = "Nextelattendance";
    private String accessToken;
    private String nextelNumber;
    private String origin;
    private Context context;
    public Boolean debugMode = false;
    private NextelattendanceCallbacks callbacks;

    private NextelattendanceBuilder(Context context, String accessToken, String nextelNumber, String origin, NextelattendanceCallbacks callbacks) {
        this.context = context;
        this.accessToken = accessToken;
        this.nextelNumber = nextelNumber;
        this.origin = origin;
        this.callbacks = callbacks;
    }

    public static NextelattendanceBuilder builder(Context context, String accessToken, String nextelNumber, String origin, NextelattendanceCallbacks callbacks) {
        return new NextelattendanceBuilder(context, accessToken, nextelNumber, origin, callbacks);
    }

    /**
     * Must be called before openNextelattendanceActivity, which reads debugMode when it builds the
     * launcher.
     */
    public NextelattendanceBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    private BifrostBuilder setupBifrostBuilder() {
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", this.accessToken);
        bundle.putString("nextelNumber", this.nextelNumber);
        bundle.putString("origin", this.origin);

        // A fresh builder and bundle are made on each call, so setter changes apply to the next
        // launch.
        return BifrostBuilder
                .builder(this.bundleName, this.moduleName, this.context)
                .setDebugMode(this.debugMode)
                .addPackages(Arrays.<ReactPackage>asList(new NextelattendanceHelpersPackage(callbacks)))
                .setReactArgs(bundle);
    }

    public void openNextelattendanceActivity() {
        this.setupBifrostBuilder().startActivity();
    }
}
