/*
 * Sends a fixed event name for each tap on a roaming notification button or the roaming submenu
 * entry. Tracking is enabled for every instance.
 */
package br.com.torlalin.cleanversion.roaming.analytics

import android.content.Context
import br.com.torlalin.cleanversion.base.BaseAnalytics

class RoamingAnalytics(context: Context) : BaseAnalytics(context) {
    private val OK_BUTTON = "Notification: RoamingOkButton Tap"
    private val HOW_TO_BUTTON = "Notification: RoamingHowToButton Tap"
    private val LATER_BUTTON = "Notification: RoamingLatterButton Tap"
    private val CONFIG_BUTTON = "Notification: RoamingConfigurationButton Tap"
    private val MENU_BUTTON = "Menu: SubMenuOptionRoaming Tap"

    /**
     * Returns true regardless of context or settings.
     */
    override fun isTrackingEnabled(): Boolean {
        return true
    }

    fun trackOkButton() {
        tagEvent(OK_BUTTON)
    }

    fun trackHowToButton() {
        tagEvent(HOW_TO_BUTTON)
    }

    fun trackLatterButton() {
        tagEvent(LATER_BUTTON)
    }

    fun trackConfigurationButton() {
        tagEvent(CONFIG_BUTTON)
    }

    fun trackMenuButton() {
        tagEvent(MENU_BUTTON)
    }
}
