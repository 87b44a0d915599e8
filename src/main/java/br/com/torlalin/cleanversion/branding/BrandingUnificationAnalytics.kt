package br.com.torlalin.cleanversion.branding

import android.content.Context
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.BaseAnalytics

class BrandingUnificationAnalytics(context: Context) : BaseAnalytics(context) {
    override fun isTrackingEnabled(): Boolean {
        return true
    }

    /**
     * The only property sent is the origin's value, under the key from Origin.getKeyForOrigin().
     */
    fun trackKnowMoreButton(origin: Origin) {
        tagEvent(
            "Comunication: IntegrationNextelClaro Tap",
            mapOf(Origin.getKeyForOrigin() to origin.value)
        )
    }
}
