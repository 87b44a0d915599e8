/*
 * Builds the FAQ screen-view analytics event, whose only property maps the shared origin key to
 * the given origin's value.
 */
package br.com.torlalin.cleanversion.faq

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent

import kotlin.jvm.JvmStatic

object FaqAnalyticsEventFactory {

    @JvmStatic
    fun createFaqViewEvent(origin: Origin): AnalyticsEvent {
        return AnalyticsEvent(
            "FAQ: AppScreen View",
            mapOf(Origin.getKeyForOrigin() to origin.value))
    }
}
