/*
 * Supplies the my-attendance id through the same director call that the facilities entry makes.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceSearchId : () -> String {
    override fun invoke() = FeatureDirectors.MyAttendance.id()
}
