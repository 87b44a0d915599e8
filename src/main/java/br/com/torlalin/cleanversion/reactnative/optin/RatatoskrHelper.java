/*
 * Launches the Ratatoskr opt-in activity in NATIVE or WELCOME mode. Each launch passes the access
 * token and phone number read at call time, the caller's origin, a callbacks object and the fixed
 * environment PROD. Both modes send tracking to the shared RatatoskrAnalytics instance. They
 * differ only in the mode string and in whether the welcome opt-in signal reaches a bridge
 * callback.
 */
package br.com.torlalin.cleanversion.reactnative.optin;

import android.content.Context;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ratatoskr.RatatoskrBuilder;
import br.com.torlalin.ratatoskr.ratatoskrhelpers.RatatoskrCallbacks;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public class RatatoskrHelper {
    Context context;
    /**
     * Environment label passed to both launches; nothing in this class changes it.
     */
    private String ENV_MODE = "PROD";
    

    public RatatoskrHelper(Context context) {
        this.context = context;
    }

    public void startNativeFlowMode(String origin) {
        String accessToken = AccessTokenConfig.getAccessToken();
        String phone = SessionUtils.getPhoneNumber(context);
        RatatoskrCallbacks callbacks = new RatatoskrCallbacks() {
            @Override
            public void invokeMixPanelTrack(String eventName, HashMap properties) {
                RatatoskrAnalytics.getInstance(context).tagEvent(eventName, properties);
            }

            @Override
            public void onWelcomeOptInCallback() {
                // no-op
            }
        };

        RatatoskrBuilder.builder(context, accessToken, phone, origin, callbacks, "NATIVE", ENV_MODE)
                .openRatatoskrActivity();
    }

    public void startWelcomeFlowMode(String origin, final Callback callback) {
        String accessToken = AccessTokenConfig.getAccessToken();
        String phone = SessionUtils.getPhoneNumber(context);
        RatatoskrCallbacks callbacks = new RatatoskrCallbacks() {
            @Override
            public void invokeMixPanelTrack(String eventName, HashMap properties) {
                RatatoskrAnalytics.getInstance(context).tagEvent(eventName, properties);
            }

            @Override
            public void onWelcomeOptInCallback() {
                // Hands the welcome opt-in completion back to the JavaScript caller with no
                // arguments.
                callback.invoke();
            }
        };

        RatatoskrBuilder.builder(context, accessToken, phone, origin, callbacks, "WELCOME", ENV_MODE)
                .openRatatoskrActivity();
    }
}
