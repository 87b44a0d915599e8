/*
 * Builds the analytics event for the attendance screen being shown.
 */
package br.com.torlalin.cleanversion.reactnative.attendance

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent

object AttendanceAnalyticsEventFactory {

    /**
     * The event has a single property, the origin's value stored under the key that Origin
     * supplies.
     */
    @JvmStatic
    fun createMyAttendanceViewEvent(origin: Origin) = AnalyticsEvent(
        eventName = "MyAttendance: AppScreen View",
        properties = mapOf(Origin.getKeyForOrigin() to origin.value)
    )
}
