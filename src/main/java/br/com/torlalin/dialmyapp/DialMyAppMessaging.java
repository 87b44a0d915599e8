/*
 * Forwards Firebase Cloud Messaging events to FcmHandler. A new push token is registered with a
 * listener that only logs the outcome at debug level. Each incoming message string is passed
 * through unchanged.
 */
package br.com.torlalin.dialmyapp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.fenberex.dialmyapp.messages.fcm.FcmHandler;

public class DialMyAppMessaging {

    private static final String DMA_MESSAGING = "DMA Messaging";

    public static void injectPushToken(Context context, String token) {
        // An empty Bundle and a fresh listener are created on every call.
        FcmHandler.onTokenReceived(context, token, new Bundle(), createListener());
    }

    private static FcmHandler.OnSubscribePushesListener createListener() {
        return new FcmHandler.OnSubscribePushesListener() {
            @Override
            public void onSuccess() {
                Log.d(DMA_MESSAGING, "Push token registered with success");
            }

            @Override
            public void onError() {
                Log.d(DMA_MESSAGING, "Error registering push token");
            }
        };
    }

    public static void onMessageReceived(Context context, String message) {
        FcmHandler.onNewMessageReceived(context, message);
    }
}
