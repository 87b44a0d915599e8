/*
 * Sends one analytics event per track call, with campaign and origin taken from the link by
 * DeeplinkMatcher. Instances come only from the two companion factories because the constructor is
 * private.
 */
package br.com.torlalin.cleanversion.deeplink.analytics

import android.net.Uri
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.base.Analytics
import br.com.torlalin.cleanversion.deeplink.DeeplinkMatcher

/**
 * Tags the access through a link with its campaign and origin; the empty tracking tags nothing.
 */
open class DeeplinkTracking private constructor(private val uri: Uri?) {

    open fun track() {
        val data = DeeplinkMatcher.dataByMatchingUri(uri)
        // A missing campaign or origin is sent as an empty string, not null.
        Analytics.Build()
            .trackEvent(EVENT_NAME)
            .putProperty("Campaign", data.campaign.orEmpty())
            .putProperty("Origin", data.origin.orEmpty())
            .build(CleanVersionApplicationConfig.getApplicationContext())
    }

    companion object {
        const val EVENT_NAME = "DeepLink: Access"

        fun forUri(uri: Uri?): DeeplinkTracking = DeeplinkTracking(uri)

        /**
         * The null URI is never read, since track is overridden to do nothing.
         */
        fun empty(): DeeplinkTracking = object : DeeplinkTracking(null) {
            override fun track() {}
        }
    }
}
