/*
 * Collects launch arguments for the Gjallarhorn React Native screen and turns them into a
 * BifrostBuilder that either starts the activity or returns its Intent. The static builder takes
 * the required values, and the optional setters add debug mode and enabled steps. Each launch
 * method then packs everything into a Bundle of React arguments, alongside a helpers package wired
 * to the host callbacks. Setters must run before launching, because the bundle is built at launch
 * time.
 */
package br.com.torlalin.gjallarhorn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.gjallarhorn.gjallarhornhelpers.GjallarhornCallbacks;
import br.com.torlalin.gjallarhorn.gjallarhornhelpers.GjallarhornHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class GjallarhornBuilder {
    /**
     * Bundle file name and module name passed to BifrostBuilder.builder; both are fixed for every
     * launch.
     */
    private final String bundleName = "gjallarhorn.android.bundle";
    private final String moduleName = "Gjallarhorn";
    private String apiMode;
    private String accessToken;
    private String nextelNumber;
    private String origin;
    private Context context;
    private Boolean statusLgpd;
    public Boolean debugMode = false;
    private GjallarhornCallbacks callbacks;
    private String[] stepsEnabled;

    private GjallarhornBuilder(Context context, String accessToken, String nextelNumber, String origin, String apiMode, Boolean statusLgpd, GjallarhornCallbacks callbacks) {
        this.context = context;
        this.accessToken = accessToken;
        this.nextelNumber = nextelNumber;
        this.origin = origin;
        if (apiMode == null) {
            // A null apiMode falls back to "prod", so the bundle always carries an apiMode string.
            this.apiMode = "prod";
        } else {
            this.apiMode = apiMode;
        }
        this.statusLgpd = statusLgpd;
        this.callbacks = callbacks;
    }

    public static GjallarhornBuilder builder(Context context, String accessToken, String nextelNumber, String origin, String apiMode, Boolean statusLgpd, GjallarhornCallbacks callbacks) {
        return new GjallarhornBuilder(context, accessToken, nextelNumber, origin, apiMode, statusLgpd, callbacks);
    }

    public GjallarhornBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * Maps each enum constant to its string value in argument order and replaces any earlier list;
     * for example, emailStep, lgpdStep gives {"EMAIL_STEP", "LGPD_STEP"}.
     */
    public GjallarhornBuilder setStepsEnabled(StepsEnabled... steps) {
        String[] stepsEnabledArray = new String[steps.length];
        int index = 0;

        for (StepsEnabled step : steps) {
            stepsEnabledArray[index] = step.value;
            index++;
        }
        this.stepsEnabled = stepsEnabledArray;
        return this;
    }

    private BifrostBuilder setupBifrostBuilder() {
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", this.accessToken);
        bundle.putString("nextelNumber", this.nextelNumber);
        bundle.putString("origin", this.origin);
        bundle.putString("apiMode", this.apiMode);
        // statusLgpd is auto-unboxed here, so a null value throws NullPointerException at launch.
        bundle.putBoolean("statusLgpd", this.statusLgpd);


        // The key is left out when no steps were set or the array is empty, for example after
        // setStepsEnabled() with no arguments.
        if (this.stepsEnabled != null && this.stepsEnabled.length > 0) {
            bundle.putStringArray("stepsEnabled", this.stepsEnabled);
        }

        return BifrostBuilder
                .builder(this.bundleName, this.moduleName, this.context)
                .setDebugMode(this.debugMode)
                .addPackages(Arrays.<ReactPackage>asList(new GjallarhornHelpersPackage(callbacks)))
                .setReactArgs(bundle);
    }

    public void openGjallarhornActivity() {
        this.setupBifrostBuilder().startActivity();
    }

    /**
     * Builds the same configuration as openGjallarhornActivity but returns the Intent, so the
     * caller decides how to start it.
     */
    public Intent getGjallarhornIntent() {
        return this.setupBifrostBuilder().createIntent();
    }

    public enum StepsEnabled {
        emailStep("EMAIL_STEP"),
        whatsAppStep("WHATS_APP_STEP"),
        planStep("PLAN_STEP"),
        benefitStep("BENEFIT_STEP"),
        portabilityStep("PORTABILITY_STEP"),
        debitStep("DEBIT_STEP"),
        creditCardStep("CREDIT_CARD_STEP"),
        lgpdStep("LGPD_STEP"),
        endingStep("ENDING_STEP");

        /**
         * String placed in the stepsEnabled bundle array.
         */
        public String value;

        StepsEnabled(String value) {
            this.value = value;
        }
    }
}
