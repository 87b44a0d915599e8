/*
 * Tags consumption, roaming and menu tap events through BaseAnalytics, each with a fixed event
 * name.
 */
package br.com.torlalin.cleanversion.consumption

import android.content.Context
import br.com.torlalin.cleanversion.base.BaseAnalytics

class ConsumptionAnalytics(context: Context) : BaseAnalytics(context) {
    fun trackDetailConsumptionButton(){
        tagEvent("Home: DetailedConsumption Tap")
    }

    fun trackConsumptionMinutesButton() {
        tagEvent("Consumption: DetailedConsumptionMinutes Tap")
    }

    fun trackConsumptionInternetButton() {
        tagEvent("Consumption: DetailedConsumptionInternet Tap")
    }

    fun trackConfigurationButton() {
        tagEvent("Notification: RoamingConfigurationButton Tap")
    }

    fun trackMenuButton() {
        tagEvent("Menu: SubMenuOptionRoaming Tap")
    }

    /**
     * Forced to true, so every call here reaches tagEvent whatever the base class would decide.
     */
    override fun isTrackingEnabled(): Boolean = true
}
