package br.com.torlalin.cleanversion.notification.interactor;

import android.net.Uri;

import br.com.torlalin.cleanversion.notification.repository.NotificationRepository;

/**
 * Marks as opened the notification that brought the user in through a deeplink
 * (its "notificationId" query parameter).
 */
public class NotificationInteractor {

    private static final String NOTIFICATION_ID_PARAMETER = "notificationId";

    private final NotificationRepository repository;

    public NotificationInteractor(NotificationRepository repository) {
        this.repository = repository;
    }

    public void handleDeeplinkURI(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return;
        }
        String notificationId = uri.getQueryParameter(NOTIFICATION_ID_PARAMETER);
        if (notificationId != null && !notificationId.isEmpty()) {
            repository.saveOpened(notificationId);
        }
    }
}
