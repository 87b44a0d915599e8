/*
 * Supplies the my-attendance title resource id, read from FeatureDirectors.MyAttendance on each
 * call.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceFacilitiesTitle : () -> Int {
    override fun invoke() = FeatureDirectors.MyAttendance.title()
}
