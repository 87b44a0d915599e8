// Stand-in for the DialMyApp SDK's FcmHandler (SDK present only in part): where the hosting app hands over
// its push token and its pushes.
package org.fenberex.dialmyapp.messages.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.messages.GCMManager;

public class FcmHandler {
    private static final String REGISTRATION_ID = "REGISTRATION_ID";

    public interface OnSubscribePushesListener {
        void onSuccess();

        void onError();
    }

    /**
     * Keeps the token as the push registration and reports it to the server (GCMManager); an
     * error when the SDK isn't running or may not register pushes.
     */
    public static void onTokenReceived(Context context, String token, Bundle extras, OnSubscribePushesListener listener) {
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        if (application == null || token == null || !application.getConfiguration().canRegisterPush()) {
            listener.onError();
            return;
        }
        application.get(GCMManager.class).reportValue(REGISTRATION_ID, token);
        listener.onSuccess();
    }

    /** A push's data (URL-encoded JSON) for the SDK; dropped when the SDK isn't running. */
    public static void onNewMessageReceived(Context context, String message) {
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        if (application == null) {
            return;
        }
        application.get(GCMManager.class).onMessage(new Intent().putExtra("data", message));
    }
}
