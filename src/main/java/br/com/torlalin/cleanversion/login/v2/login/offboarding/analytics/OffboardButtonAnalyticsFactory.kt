/*
 * Builds button-tap analytics events tagged with a client type. PJ and PF share a generic go-to
 * tap name. The PF button that opens the Minha Claro NXT URL gets a separate event name.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.analytics

import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent

private const val EVENT_NAME_VIEW_GO_TO_CLICK = "Offboard: GoToButton Tap"
private const val EVENT_NAME_VIEW_OPEN_MINHA_CLARO_NXT = "Offboard: GoToMinhaClaroNxt Tap"
/**
 * Same property key as OffboardAnalyticsFactory uses for screen views, so taps and views carry the
 * client type under one name.
 */
private const val EVENT_USER_TYPE_PROPERTY = "offboard_client_type"

object OffboardButtonAnalyticsFactory {

    @JvmStatic
    fun createEventForPJ() : AnalyticsEvent {
        return AnalyticsEvent(EVENT_NAME_VIEW_GO_TO_CLICK, mapOf(EVENT_USER_TYPE_PROPERTY to "PJ"))
    }

    @JvmStatic
    fun createEventForPF() : AnalyticsEvent {
        return AnalyticsEvent(EVENT_NAME_VIEW_GO_TO_CLICK, mapOf(EVENT_USER_TYPE_PROPERTY to "PF"))
    }

    @JvmStatic
    fun createEventMinhaClaroNxtForPF() : AnalyticsEvent {
        return AnalyticsEvent(EVENT_NAME_VIEW_OPEN_MINHA_CLARO_NXT, mapOf(EVENT_USER_TYPE_PROPERTY to "PF"))
    }
}
