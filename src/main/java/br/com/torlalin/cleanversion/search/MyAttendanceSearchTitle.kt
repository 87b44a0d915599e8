/*
 * Supplies the my-attendance title resource id through the same director call as the facilities
 * title.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceSearchTitle : () -> Int {
    override fun invoke() = FeatureDirectors.MyAttendance.title()
}
