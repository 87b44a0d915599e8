/*
 * Collects launch values for the Ragnar React Native screen and opens it through BifrostBuilder.
 * builder takes the required values, and the chained setters change the deep-link flag, the
 * initial screen and the debug mode. openRagnarActivity then packs every value into a Bundle,
 * registers a RagnarHelpersPackage that wraps the callbacks, and starts the activity. Because the
 * Bundle is built only when openRagnarActivity runs, the setters must be called before it.
 */
package br.com.torlalin.ragnar;

import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.bifrost.BifrostBuilder;
import br.com.torlalin.ragnar.ragnarhelpers.RagnarCallbacks;
import br.com.torlalin.ragnar.ragnarhelpers.RagnarHelpersPackage;

import com.facebook.react.ReactPackage;

import java.util.Arrays;

public class RagnarBuilder {

    /**
     * Fixed bundle file and module names passed to BifrostBuilder.builder for every launch.
     */
    private final String bundleName = "ragnar.android.bundle";
    private final String moduleName = "Ragnar";
    private Context context;
    /**
     * initialScreen is the only value the constructor does not set; it stays null unless
     * setInitialScreen runs.
     */
    private String accessToken, line, initialScreen = null, paymentMethod;
    private RagnarCallbacks callbacks;
    /**
     * Public, so it can be set directly as well as through setDebugMode. It starts as false.
     */
    public Boolean debugMode = false;
    /**
     * These flags are boxed, but setupBifrostBuilder unboxes them, so none of them may be null
     * when the activity opens.
     */
    private Boolean featureFlagsCreditCard, featureFlagsThab, featureFlagsDebit, featureFlagsTicket, isDeepLink;

    /**
     * Private; instances are created only through builder.
     */
    private RagnarBuilder(Context context,
                          String accessToken,
                          String line,
                          String paymentMethod,
                          Boolean featureFlagsCreditCard,
                          Boolean featureFlagsDebit,
                          Boolean featureFlagsTicket,
                          Boolean featureFlagsThab,
                          Boolean isDeepLink,
                          RagnarCallbacks callbacks) {
        this.context = context;
        this.accessToken = accessToken;
        this.line = line;
        this.callbacks = callbacks;
        this.paymentMethod = paymentMethod;
        this.featureFlagsCreditCard = featureFlagsCreditCard;
        this.featureFlagsThab = featureFlagsThab;
        this.featureFlagsDebit = featureFlagsDebit;
        this.featureFlagsTicket = featureFlagsTicket;
        this.isDeepLink = isDeepLink;
    }

    /**
     * Takes the parameters in the same order as the constructor and forwards them unchanged.
     */
    public static RagnarBuilder builder(Context context,
                                        String accessToken,
                                        String line,
                                        String paymentMethod,
                                        Boolean featureFlagsCreditCard,
                                        Boolean featureFlagsDebit,
                                        Boolean featureFlagsTicket,
                                        Boolean featureFlagsThab,
                                        Boolean isDeepLink,
                                        RagnarCallbacks callbacks) {
        return new RagnarBuilder(
                context,
                accessToken,
                line,
                paymentMethod,
                featureFlagsCreditCard,
                featureFlagsDebit,
                featureFlagsTicket,
                featureFlagsThab,
                isDeepLink,
                callbacks
        );
    }

    /**
     * Replaces the isDeepLink value given to builder and returns this for chaining.
     */
    public RagnarBuilder setDeepLink(Boolean isDeepLink) {
        this.isDeepLink = isDeepLink;
        return this;
    }

    /**
     * Sets the only optional string. If this is never called, a null value is written to the
     * Bundle.
     */
    public RagnarBuilder setInitialScreen(String initialScreen) {
        this.initialScreen = initialScreen;
        return this;
    }

    /**
     * Chainable alternative to assigning the public debugMode field.
     */
    public RagnarBuilder setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * Builds a new Bundle and BifrostBuilder on each call, so the most recent field values are
     * used at every open.
     */
    private BifrostBuilder setupBifrostBuilder() {
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", accessToken);
        bundle.putString("line", line);
        bundle.putString("paymentMethod", paymentMethod);
        // A null initialScreen is stored under its key as null rather than omitted.
        bundle.putString("initialScreen", initialScreen);

        // putBoolean takes a primitive, so a null flag passed to builder or setDeepLink throws
        // NullPointerException here.
        bundle.putBoolean("featureFlagsCreditCard", featureFlagsCreditCard);
        bundle.putBoolean("featureFlagsDebit", featureFlagsDebit);
        bundle.putBoolean("featureFlagsTicket", featureFlagsTicket);
        bundle.putBoolean("isDeepLink", isDeepLink);
        bundle.putBoolean("featureFlagsThab", featureFlagsThab);

        // The helpers package is the only package added here; it gives the script side the
        // RagnarHelpers methods, backed by the same callbacks object.
        return BifrostBuilder.builder(bundleName, moduleName, context)
                .setDebugMode(debugMode)
                .addPackages(Arrays.asList(new ReactPackage[]{new RagnarHelpersPackage(callbacks)}))
                .setReactArgs(bundle);
    }

    /**
     * Each call builds a new configuration and calls startActivity on it.
     */
    public void openRagnarActivity() {
        setupBifrostBuilder().startActivity();
    }
}
