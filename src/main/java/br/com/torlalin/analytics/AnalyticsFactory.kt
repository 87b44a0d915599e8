package br.com.torlalin.analytics

import br.com.torlalin.analytics.firebaseTracker.FirebaseAnalyticsInteractor

object AnalyticsFactory {
    
    fun getAvailableTrackers(): List<AnalyticsInteractor> = ArrayList<AnalyticsInteractor>().apply {
        
        // Needs applicationContext set first; list order is the order each event reaches the
        // trackers.
        this += FirebaseAnalyticsInteractor.getInstance(applicationContext)
        this += MixpanelAnalyticsInteractor.getInstance(applicationContext)
    }
}
