/*
 * Static entry points that open the Valkyrie portability activity in FULL, BASIC or NOT_AUTH mode.
 * Each builds a fresh ValkyrieCallbacksImplementation for the given context and passes the
 * origin's string value. The two authenticated modes also read the current access token and phone
 * number at call time.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import android.content.Context;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.valkyrie.ValkyrieBuilder;

import com.facebook.react.bridge.Callback;

public class ValkyrieHelper {


    /**
     * Full mode registers no finish callback, so when the flow finishes the callbacks object only
     * logs a warning.
     */
    public static void startFullFlowMode(Origin origin, Context context) {
        String accessToken = AccessTokenConfig.getAccessToken();
        String msisdn = SessionUtils.getPhoneNumber(context);
        ValkyrieCallbacksImplementation valkyrieCallbacksImplementation = new ValkyrieCallbacksImplementation(context);

        ValkyrieBuilder.builder(context, accessToken, msisdn, origin.getValue(), valkyrieCallbacksImplementation)
                .setFlowMode(ValkyrieBuilder.FlowMode.FULL)
                .openPortabilityActivity();
    }
    /**
     * Basic mode also gives the builder the user name, plus a bridge callback that fires when the
     * flow finishes.
     */
    public static void startBasicFlowMode(Origin origin, Context context, String username, Callback onFinishCallback) {
        String accessToken = AccessTokenConfig.getAccessToken();
        String msisdn = SessionUtils.getPhoneNumber(context);
        ValkyrieCallbacksImplementation valkyrieCallbacksImplementation = new ValkyrieCallbacksImplementation(context, onFinishCallback);

        ValkyrieBuilder.builder(context, accessToken, msisdn, origin.getValue(), valkyrieCallbacksImplementation)
                .setFlowMode(ValkyrieBuilder.FlowMode.BASIC)
                .setUserName(username)
                .openPortabilityActivity();
    }
    public static void startNotAuthFlowMode(Origin origin, Context context, Callback onFinishCallback) {
        ValkyrieCallbacksImplementation valkyrieCallbacksImplementation = new ValkyrieCallbacksImplementation(context, onFinishCallback);

        // This mode needs no session: the token and phone number are passed as null.
        ValkyrieBuilder.builder(context, null, null, origin.getValue(), valkyrieCallbacksImplementation)
                .setFlowMode(ValkyrieBuilder.FlowMode.NOT_AUTH)
                .openPortabilityActivity();
    }

}
