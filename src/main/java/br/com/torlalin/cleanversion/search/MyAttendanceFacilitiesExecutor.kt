/*
 * Supplies the my-attendance executor for the facilities entry and passes Origin.FACILITIES,
 * whereas the search entry passes Origin.SEARCH.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin

internal object MyAttendanceFacilitiesExecutor : () -> MyAttendanceExecutor {
    override fun invoke() = FeatureDirectors.MyAttendance.executor(Origin.FACILITIES)
}
