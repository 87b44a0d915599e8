/*
 * Keeps one persisted boolean that records whether the branding unification notification has been
 * displayed. The flag reads as false when absent, and
 * markBandingUnificationNotificationAsDisplayed sets it to true.
 * shouldDisplayBrandingUnificationNotification returns the negation of the flag. So the
 * notification is offered until the first mark and never after it, unless the preferences are
 * cleared.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.SharedPreferences
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils

object BrandingUnificationNotificationViewManager {


    private const val BRANDING_UNIFICATION_NOTIFICATION_STATUS_KEY: String = "BRANDING_UNIFICATION_NOTIFICATION_STATUS_KEY_NEW"

    private fun brandingUnificationNotificationAlreadyDisplayed(): Boolean = getSharedPreference().getBoolean(BRANDING_UNIFICATION_NOTIFICATION_STATUS_KEY, false)

    fun markBandingUnificationNotificationAsDisplayed() {
        val editor = getSharedPreference().edit()
        editor.putBoolean(BRANDING_UNIFICATION_NOTIFICATION_STATUS_KEY, true).apply()
    }

    private fun getSharedPreference(): SharedPreferences {
        val context = CleanVersionApplicationConfig.getApplicationContext()
        return SharedPreferencesUtils.get(context)
    }

    fun shouldDisplayBrandingUnificationNotification(): Boolean {
        val notificationDisplayed = brandingUnificationNotificationAlreadyDisplayed()

        return !notificationDisplayed
    }

}
