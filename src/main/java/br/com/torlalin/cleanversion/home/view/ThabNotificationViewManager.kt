/*
 * Keeps a once-only flag for the Thab card in the app's shared preferences. The flag reads false
 * while the key is missing. After markThabNotificationAsDisplayed writes true,
 * shouldDisplayThabNotification returns false, and nothing here clears it.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.SharedPreferences

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils

object ThabNotificationViewManager {
  private const val THAB_NOTIFICATION_STATUS_KEY = "THAB_NOTIFICATION_STATUS_KEY"

  private fun thabNotificationAlreadyDisplayed() =
      getSharedPreference().getBoolean(THAB_NOTIFICATION_STATUS_KEY, false)

  fun markThabNotificationAsDisplayed() {
    // apply changes the in-memory value at once and saves to disk in the background.
    getSharedPreference().edit().putBoolean(THAB_NOTIFICATION_STATUS_KEY, true).apply()
  }

  private fun getSharedPreference(): SharedPreferences =
      SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext())

  fun shouldDisplayThabNotification() = !thabNotificationAlreadyDisplayed()
}
