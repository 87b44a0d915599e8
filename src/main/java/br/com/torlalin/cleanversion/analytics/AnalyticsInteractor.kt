/*
 * Reports whether each analytics tracker is on by asking FeatureFlagInteractor about one fixed
 * flag key per tracker.
 */
package br.com.torlalin.cleanversion.analytics

import br.com.torlalin.analytics.AnalyticsInterface
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class AnalyticsInteractor : AnalyticsInterface {

    override fun isFirebaseEnabled(): Boolean =
        FeatureFlagInteractor.isFeatureFlagEnabled( "analytics.firebase.tracker" )

    override fun isMixPanelEnaled(): Boolean =
        FeatureFlagInteractor.isFeatureFlagEnabled( "analytics.mixpanel.tracker" )
}
