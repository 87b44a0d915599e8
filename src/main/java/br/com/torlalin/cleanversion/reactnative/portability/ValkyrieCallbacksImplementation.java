/*
 * Implements the callbacks the Valkyrie portability flow calls into. Support requests go to
 * ValkyrieZendeskUtil, tracking goes to the shared ValkyrieAnalytics, and feature flag queries are
 * answered from FeatureFlagInteractor's cached values. Completion goes to an optional bridge
 * callback supplied at construction.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import android.content.Context;
import android.util.Log;

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieCallbacks;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieFeatureFlagCallback;
import br.com.torlalin.valkyrie.valkyriehelpers.ValkyrieZendeskCallback;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public class ValkyrieCallbacksImplementation implements ValkyrieCallbacks {

    Context context;

    /**
     * Null when the one-argument constructor is used; onFinish then only logs.
     */
    private Callback onFinishCallback = null;

    public ValkyrieCallbacksImplementation(Context context) {
        this.context = context;
    }

    public ValkyrieCallbacksImplementation(Context context, Callback onFinishCallback) {
        this.context = context;
        this.onFinishCallback = onFinishCallback;
    }


    @Override
    public void invokeZendesk(String description, ValkyrieZendeskCallback zendeskCallback) {

        ValkyrieZendeskUtil.getInstance().createTicket(context, description, zendeskCallback);

    }

    @Override
    public void invokeMixPanelTrack(String eventName, HashMap properties) {

        ValkyrieAnalytics.getInstance(context)
                .tagEvent(eventName, properties);

    }

    @Override
    public void cachedFlag(String flagName, ValkyrieFeatureFlagCallback valkyrieFeatureFlagCallback) {
        // Reads the cached value and passes it straight to the library's callback.
        boolean cached = FeatureFlagInteractor.getInstance().getCachedFlag(flagName);
        valkyrieFeatureFlagCallback.invoke(cached);
    }

    @Override
    public void onFinish(String result) {

        // The result string is not forwarded and the callback gets no arguments; with no callback
        // registered, the call only logs a warning and returns.
        if (onFinishCallback == null) {
            Log.w("Valkyrie", "Register onFinish, but no callback was registered");
            return;
        }

        onFinishCallback.invoke();

    }
}
