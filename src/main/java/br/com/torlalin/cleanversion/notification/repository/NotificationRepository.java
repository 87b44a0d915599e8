/*
 * Records opened notification ids in a string set in the app's shared preferences. The set is
 * read, extended and written back whole.
 */
package br.com.torlalin.cleanversion.notification.repository;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

/**
 * The notifications the user opened, kept on the device.
 */
public class NotificationRepository {

    private static final String OPENED_NOTIFICATIONS_KEY = "OPENED_NOTIFICATIONS";

    public void saveOpened(String notificationId) {
        SharedPreferences preferences = SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext());
        // The stored set is copied before the add, because the set that getStringSet returns must
        // not be modified. A duplicate id leaves the set unchanged.
        Set<String> opened = new HashSet<>(preferences.getStringSet(OPENED_NOTIFICATIONS_KEY, new HashSet<>()));
        opened.add(notificationId);
        preferences.edit().putStringSet(OPENED_NOTIFICATIONS_KEY, opened).apply();
    }
}
