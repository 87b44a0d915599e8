/*
 * Builds screen-view analytics events. They share one event name and differ only in the
 * client-type property, which is PJ, PF, or absent for the error flow.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics

import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent

private const val EVENT_NAME_VIEW = "Offboard: OffboardScreen View"
private const val EVENT_USER_TYPE_PROPERTY = "offboard_client_type"

object OffboardAnalyticsFactory {

    @JvmStatic
    fun createEventForErrorFlow() : AnalyticsEvent {
        // No client-type property, since this flow has no known user type.
        return AnalyticsEvent(EVENT_NAME_VIEW, mapOf())
    }

    @JvmStatic
    fun createEventForPJ() : AnalyticsEvent {
        return AnalyticsEvent(EVENT_NAME_VIEW, mapOf(EVENT_USER_TYPE_PROPERTY to "PJ"))
    }

    @JvmStatic
    fun createEventForPF() : AnalyticsEvent {
        return AnalyticsEvent(EVENT_NAME_VIEW, mapOf(EVENT_USER_TYPE_PROPERTY to "PF"))
    }
}
