/*
 * Clock abstraction: addingMonths defaults to 0, which gives the current month.
 */
package br.com.torlalin.cleanversion.bill.fallback

interface DateProvider {

    fun currentMonth(addingMonths: Int = 0): Int

    fun currentDayOfMonth(): Int

    fun currentYear(): Int
}
