/*
 * Builds a tracker that forwards each call to every backend AnalyticsFactory returns.
 */
package br.com.torlalin.analytics

object AnalyticsAPI {
    
    @JvmStatic
    fun getDefaultTracker(): AnalyticsInteractor {
        return AnalyticsTracker(AnalyticsFactory.getAvailableTrackers())
    }
    
}
