/*
 * Holds the string resources, tap event and click action for one offboarding button. The activity
 * hides a button when isEmptyButton is true.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.offboardviewstate

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEvent

data class OffboardButton(
    var header: Int = R.string.empty,
    val buttonTitle: Int,
    val buttonDescription: Int,
    val event: AnalyticsEvent,
    val action: () -> Unit
) {
    /**
     * The header is not checked, so a button with only a header still counts as empty.
     */
    fun isEmptyButton() : Boolean {
        return buttonTitle == R.string.empty && buttonDescription == R.string.empty
    }

    companion object {
        /**
         * Used by the empty view state for both of its buttons.
         */
        fun createEmptyButton()  : OffboardButton {
            return OffboardButton(
                header = R.string.empty,
                buttonTitle = R.string.empty,
                buttonDescription = R.string.empty,
                event = AnalyticsEvent("", mapOf()),
                action = {}
            )
        }
    }
}
