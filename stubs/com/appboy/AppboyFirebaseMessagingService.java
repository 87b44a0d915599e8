// Stand-in for the Braze (Appboy) SDK's push service: takes the pushes that Braze sent (data flag "_ab") and keeps them; shows nothing.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (!"true".equals(remoteMessage.getData().get("_ab"))) {
            return false;
        }
        Appboy.getInstance(context).receivePush(remoteMessage);
        return true;
    }
}
