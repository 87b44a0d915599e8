/*
 * Decides from the stored flag and the last display time whether the healing feedback prompt is
 * due. The flag must be set, the day gap must not exceed LIMIT_DAYS, and at least fifteen minutes
 * must have passed.
 */
package br.com.torlalin.troubleshooting.feedback

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref
import br.com.torlalin.troubleshooting.utils.DateUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class DisplayHealingFeedbackManager {

    companion object {

        private var LIMIT_DAYS = 3
        private var TIME_IN_MINUTES_TO_SHOW_FEEDBACK = 15

        @JvmStatic
        fun shouldShowHealingFeedback(): Boolean {
            if (TroubleshootingSharedPref.load().shouldShowFeedback()) {
                val lastTimeFeedbackWasDisplayed = TroubleshootingSharedPref.load().lastTimeFeedbackWasDisplayed
                val lastDisplayDate = DateUtils.millisToDate(lastTimeFeedbackWasDisplayed)
                val today = DateUtils.millisToDate(DateUtils.getNow())
                val days = DateUtils.calculateDaysBetween(lastDisplayDate, today)

                // A gap above LIMIT_DAYS, such as 4 > 3, clears the stored flag, so later calls
                // return false early until the flag is set again.
                if (days > LIMIT_DAYS) {
                    TroubleshootingSharedPref.load().setShouldShowFeedback(false)
                    return false
                }

                val millisSinceLastDisplay = DateUtils.getNow() - lastTimeFeedbackWasDisplayed
                val minutesSinceLastDisplay = TimeUnit.MILLISECONDS.toMinutes(millisSinceLastDisplay)

                // TimeUnit truncates, so 14 minutes 59 seconds becomes 14 and the method returns
                // false.
                if (minutesSinceLastDisplay >= TIME_IN_MINUTES_TO_SHOW_FEEDBACK) {
                    return true
                }
            }

            return false
        }
    }
}
