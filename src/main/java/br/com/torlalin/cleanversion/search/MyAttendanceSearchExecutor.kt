/*
 * Supplies the my-attendance executor for search and passes Origin.SEARCH, whereas the facilities
 * entry passes Origin.FACILITIES.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin

internal object MyAttendanceSearchExecutor : () -> MyAttendanceExecutor {
    override fun invoke() = FeatureDirectors.MyAttendance.executor(Origin.SEARCH)
}
