/*
 * Passes each event's name and properties unchanged to the default tracker from AnalyticsAPI.
 */
package br.com.torlalin.cleanversion.analytics.tracker

import br.com.torlalin.analytics.AnalyticsAPI

class AnalyticsEventTracker {

    fun track(event: AnalyticsEvent) {
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event.eventName, event.properties)
    }
}
