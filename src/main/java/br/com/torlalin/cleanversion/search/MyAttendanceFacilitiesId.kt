/*
 * Supplies the my-attendance id through the same FeatureDirectors.MyAttendance.id() call as the
 * search entry.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceFacilitiesId : () -> String {
    override fun invoke() = FeatureDirectors.MyAttendance.id()
}
