/*
 * Picks the last closed invoice month: currentMonth(-1) once today is past the cycle start day,
 * otherwise currentMonth(-2).
 */
package br.com.torlalin.cleanversion.bill.fallback

class InvoiceMonthCalculator(
    private val dateProvider: DateProvider,
    private val cycleStartProvider: CycleStartProvider
) {
    fun lastClosedInvoiceMonth(): Int = when {
        isCycleAlreadyRestartedThisMonth() -> lastMonth()
        else -> monthBeforeLast()
    }

    private fun lastMonth() = dateProvider.currentMonth(-1)

    private fun monthBeforeLast() = dateProvider.currentMonth(-2)

    /**
     * Strictly greater, so on the start day itself the cycle counts as not yet restarted and two
     * months back is chosen.
     */
    private fun isCycleAlreadyRestartedThisMonth() =
            dateProvider.currentDayOfMonth() > cycleStartProvider.getCycleStartDay()

}
