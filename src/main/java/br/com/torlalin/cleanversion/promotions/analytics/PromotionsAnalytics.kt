/*
 * Sends promotion events through one lazily created PromotionsAnalytics, writing each event name
 * to the Android info log before handing it to the instance's inherited tagEvent, with tracking
 * reported as enabled.
 */
package br.com.torlalin.cleanversion.promotions.analytics

import android.util.Log

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.base.BaseAnalytics

private const val PROMOTIONS_ANALYTICS_TAG = "PromotionsAnalytics"

internal class PromotionsAnalytics : BaseAnalytics(CleanVersionApplicationConfig.getApplicationContext()) {

    override fun isTrackingEnabled(): Boolean = true

    companion object {
        /**
         * Built on first tagEvent call, so the application context from
         * CleanVersionApplicationConfig must be available by then.
         */
        private val instance: PromotionsAnalytics by lazy {
            PromotionsAnalytics()
        }

        @JvmStatic
        fun tagEvent(event: String) {
            logEvent(event)
            instance.tagEvent(event)
        }

        private fun logEvent(event: String) =
                Log.i(PROMOTIONS_ANALYTICS_TAG, "Promotion event triggered: $event")
    }
}
