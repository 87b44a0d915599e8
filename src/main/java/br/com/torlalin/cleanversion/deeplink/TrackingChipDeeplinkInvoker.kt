package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.reactnative.trackingchip.TrackingChipHelper

/**
 * Opens the chip-tracking flow, marked as reached from a link.
 */
class TrackingChipDeeplinkInvoker : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        TrackingChipHelper().startTrackingChipFlow(context, Origin.DEEP_LINK)
    }
}
