/*
 * Sends a carousel event's tag and property map to the default analytics tracker.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import br.com.torlalin.analytics.AnalyticsAPI

class InvoiceCarouselAnalytics {
    fun track(event: InvoiceCarouselEvent) {
        AnalyticsAPI.getDefaultTracker()
            .tagEventWithProperties(event.tag, event.properties)
    }
}
