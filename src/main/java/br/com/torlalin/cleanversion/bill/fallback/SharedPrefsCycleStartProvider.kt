/*
 * Supplies the cycle start day by parsing the "cycle_start" shared preference as a "dd/MM" date
 * and formatting that date back to its day number.
 */
package br.com.torlalin.cleanversion.bill.fallback

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils

import java.text.SimpleDateFormat
import java.util.Locale

class SharedPrefsCycleStartProvider : CycleStartProvider {

    // Falls back to day 31 when no valid cycle start is stored
    override fun getCycleStartDay(): Int {
        return try {
            val dateCycleStart = DateUtils.convertStringToDate(
                SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext())
                    .getString("cycle_start", ""), "dd/MM")
            // Formatting with "dd" pulls out the day, e.g. "15/03" gives "15", then 15.
            SimpleDateFormat("dd", Locale.getDefault())
                .format(dateCycleStart).toInt()
        } catch (throwable: Throwable) {
            // Any Throwable from the read, the parse or toInt ends here; with 31,
            // InvoiceMonthCalculator's strict day check can never pass, so it always picks two
            // months back.
            31
        }
    }
}
