/*
 * Sends a reactivation event's tag to the default analytics tracker, which is fetched lazily on
 * the first track call.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.domain

import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.analytics.AnalyticsInteractor

object ReactivationAnalytics {
    private val analyticsTracker: AnalyticsInteractor by lazy { AnalyticsAPI.getDefaultTracker() }

    fun track(event: ReactivationEvent) {
        analyticsTracker.tagEvent(event.tag)
    }
}
