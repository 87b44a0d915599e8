package br.com.torlalin.cleanversion.bill.fallback

import java.util.Calendar

class CalendarDateProvider : DateProvider {

    /**
     * Example: in November (MONTH 10) with addingMonths 2, Calendar rolls to January (MONTH 0), so
     * this returns 1; the year change is dropped (BillFallbackViewModel works the year out).
     */
    override fun currentMonth(addingMonths: Int): Int {
        return Calendar.getInstance().also {
            it.add(Calendar.MONTH, addingMonths)
        }[Calendar.MONTH] + calendarIndexDiff()
    }

    override fun currentDayOfMonth(): Int =
        Calendar.getInstance()[Calendar.DAY_OF_MONTH]

    override fun currentYear(): Int =
        Calendar.getInstance()[Calendar.YEAR]

    // Calendar months are zero-based; callers expect 1..12
    private fun calendarIndexDiff() = 1
}
