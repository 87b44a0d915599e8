/*
 * Sends an event to the AnalyticsAPI default tracker under its name, with each Property key
 * replaced by its propertyName string.
 */
package br.com.torlalin.cleanversion.changeplan.model

import br.com.torlalin.analytics.AnalyticsAPI

object AnalyticsApiBinomialTracker : BinomialAnalyticsTracker {
    override fun track(event: BinomialAnalyticsEvent) {
        val properties = event.makeProperties().mapKeys { it.key.propertyName }
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event.name, properties)
    }
}
