/*
 * Implements the GjallarhornCallbacks that the welcome module invokes and maps each request onto
 * an app service, using the Context given at construction. Events go to the WelcomeAnalytics
 * singleton, and flag checks are answered from the feature-flag cache. Each open method starts
 * another flow and hands it the module's Callback to answer. The class holds no state besides that
 * Context.
 */
package br.com.torlalin.cleanversion.reactnative.welcome;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.automaticdebit.RagnarHelper;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.lgpd.TyrHelper;
import br.com.torlalin.cleanversion.reactnative.optin.RatatoskrHelper;
import br.com.torlalin.cleanversion.reactnative.portability.ValkyrieHelper;
import br.com.torlalin.gjallarhorn.gjallarhornhelpers.GjallarhornCallbacks;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public class WelcomeCallbacksImplementation implements GjallarhornCallbacks {

    private Context context;

    public WelcomeCallbacksImplementation(Context context) {
        this.context = context;
    }

    @Override
    public void invokeMixPanelTrack(@NonNull String name, @NonNull HashMap properties) {
        // getInstance uses this context only if no instance exists yet; otherwise the existing one
        // records the event.
        WelcomeAnalytics.getInstance(context).tagEvent(name, properties);
    }

    @Override
    public void checkFeatureFlag(@NonNull String flagName, @NonNull Callback callback) {
        // Answers at once with the cached flag value, and no fetch is triggered here.
        callback.invoke(FeatureFlagInteractor.getInstance().getCachedFlag(flagName));
    }

    @Override
    public void openRagnar(@NonNull String deepLink, @NonNull Callback callback) {
        RagnarHelper.startOnScreen(context, deepLink, callback);
    }

    @Override
    public void openValkyrie(@NonNull String username, @NonNull Callback callback) {
        // The started flow is tagged with Origin.WELCOME so it can tell it was opened from here.
        ValkyrieHelper.startBasicFlowMode(Origin.WELCOME, context, username, callback);
    }

    @Override
    public void openRatatoskr(@NonNull Callback callback) {
        new RatatoskrHelper(context).startWelcomeFlowMode("Welcome", callback);
    }

    @Override
    public void openTyr(@NonNull Callback callback) {
        new TyrHelper(context).presentFromWelcome(callback);
    }
}
