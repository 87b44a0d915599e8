/*
 * Supplies the drawable resource id used as the my-attendance facilities icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object MyAttendanceFacilitiesIconRes : () -> Int {
    override fun invoke() = R.drawable.ic_facilities_my_attendance
}
