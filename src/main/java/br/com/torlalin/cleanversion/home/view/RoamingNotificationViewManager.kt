/*
 * Keeps a once-only flag for the roaming card in the app's shared preferences. The key is missing
 * at first, so the read defaults to false and the card should show. Once
 * markRoamingNotificationAsDisplayed writes true, shouldDisplayRoamingNotification returns false,
 * and nothing here resets it.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.SharedPreferences

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils

object RoamingNotificationViewManager {
    private const val ROAMING_NOTIFICATION_STATUS_KEY = "ROAMING_NOTIFICATION_STATUS_KEY"

    private fun roamingNotificationAlreadyDisplayed() =
        getSharedPreference().getBoolean(ROAMING_NOTIFICATION_STATUS_KEY, false)

    fun markRoamingNotificationAsDisplayed() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        getSharedPreference().edit().putBoolean(ROAMING_NOTIFICATION_STATUS_KEY, true).apply()
    }

    private fun getSharedPreference(): SharedPreferences =
        SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext())

    fun shouldDisplayRoamingNotification() = !roamingNotificationAlreadyDisplayed()
}
