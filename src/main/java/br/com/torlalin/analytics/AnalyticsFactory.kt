package br.com.torlalin.analytics

import br.com.torlalin.analytics.firebaseTracker.FirebaseAnalyticsInteractor

object AnalyticsFactory {
    
    fun getAvailableTrackers(): List<AnalyticsInteractor> = ArrayList<AnalyticsInteractor>().apply {
        
        // Needs applicationContext set first; list order is the order each event reaches the
        // trackers. Before AnalyticsInterfaceHandler.init both backends are taken.
        val backends = AnalyticsInterfaceHandler.getInterfaceHandler()
        if (backends == null || backends.isFirebaseEnabled()) {
            this += FirebaseAnalyticsInteractor.getInstance(applicationContext)
        }
        if (backends == null || backends.isMixPanelEnaled()) {
            this += MixpanelAnalyticsInteractor.getInstance(applicationContext)
        }
    }
}
