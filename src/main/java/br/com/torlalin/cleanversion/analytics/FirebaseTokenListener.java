/*
 * Receives Firebase push callbacks. Each new token goes to DialMyAppMessaging. Each incoming
 * message goes to Braze (Appboy) first and reaches DialMyApp only when Braze reports it did not
 * handle it. Both forwards use the application context from CleanVersionApplicationConfig.
 */
package br.com.torlalin.cleanversion.analytics;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.dialmyapp.DialMyAppMessaging;

import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseTokenListener extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        DialMyAppMessaging.injectPushToken(CleanVersionApplicationConfig.getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (!wasHandledByAppboy(message)) {
            handleRemoteMessage(message);
        }
    }

    private boolean wasHandledByAppboy(RemoteMessage message) {
        return AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, message);
    }

    private void handleRemoteMessage(RemoteMessage message) {
        // A message with no data map is dropped. If the map has no "data" key, null is passed on.
        if (message.getData() != null) {
            // DialMyApp's payload travels in the "data" field (URL-encoded JSON).
            DialMyAppMessaging.onMessageReceived(CleanVersionApplicationConfig.getApplicationContext(), message.getData().get("data"));
        }
    }
}
