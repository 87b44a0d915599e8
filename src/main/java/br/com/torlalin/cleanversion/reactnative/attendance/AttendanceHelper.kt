/*
 * Starts the attendance module's activity for the current session. The builder gets the stored
 * access token, the session phone number, the origin value and an AttendanceCallbacks tied to the
 * context. A view event is then recorded, and the activity is opened last.
 */
package br.com.torlalin.cleanversion.reactnative.attendance

import android.content.Context

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEventTracker
import br.com.torlalin.cleanversion.util.AccessTokenConfig
import br.com.torlalin.cleanversion.util.SessionUtils
import br.com.torlalin.nextelattendance.NextelattendanceBuilder

class AttendanceHelper {

    fun startAttendanceFlow(context: Context, origin: Origin) {
        val nextelattendance = setupAttendanceBuilder(context, origin)
        // The view event is tracked before the activity is opened, so it is sent even if opening
        // the activity fails.
        trackAnalytivsMyAttendance(origin)
        nextelattendance.openNextelattendanceActivity()
    }

    private fun setupAttendanceBuilder(context: Context, origin: Origin): NextelattendanceBuilder {
        return NextelattendanceBuilder.builder(
            context,
            AccessTokenConfig.getAccessToken(),
            SessionUtils.getPhoneNumber(context),
            origin.value,
            AttendanceCallbacks(context)
        )
    }

    /**
     * A new AnalyticsEventTracker is created on each call; none is kept on the helper.
     */
    private fun trackAnalytivsMyAttendance(origin: Origin) =
        AnalyticsEventTracker().track(
            AttendanceAnalyticsEventFactory.createMyAttendanceViewEvent(origin)
        )
}
