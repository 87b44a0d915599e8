/*
 * Opens the tracking chip module's activity. Null is passed for the two values after the context,
 * followed by the caller's origin value and a fresh TrackingChipAnalytics.
 */
package br.com.torlalin.cleanversion.reactnative.trackingchip

import android.content.Context

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.ullr.UllrBuilder

class TrackingChipHelper {

    fun startTrackingChipFlow(context: Context, origin: Origin) {
        val ullr: UllrBuilder = UllrBuilder.builder(
            context,
            null,
            null,
            origin.value,
            TrackingChipAnalytics()
        )
        ullr.openUllrActivity()
    }
}
