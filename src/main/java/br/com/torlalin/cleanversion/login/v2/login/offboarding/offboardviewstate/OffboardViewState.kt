/*
 * Defines what the offboarding screen needs for a client type: title and message resource ids, two
 * buttons built with a Context for their actions, and the screen-view event.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate

import android.content.Context
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus

interface OffboardViewState {

    fun title() : Int

    fun message() : Int

    fun firstButton(context : Context) : OffboardButton

    fun secondButton(context : Context) : OffboardButton

    fun screenViewAnalytics() : AnalyticsEvent

    companion object {
        fun createForUserType(status : OffboardStatus) : OffboardViewState {
            // MIGRATED_PF and MIGRATED_PJ get their own states; any other status falls to the
            // empty state.
            return when(status) {
                OffboardStatus.MIGRATED_PF -> OffboardViewStateForPF()
                OffboardStatus.MIGRATED_PJ -> OffboardViewStateForPJ()
                else -> OffboardViewStateEmpty()
            }
        }
    }
}
