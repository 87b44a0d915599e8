/*
 * Delegates to FeatureDirectors.PointsService.executor(), the same call
 * PointsServiceSearchExecutor makes.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceFacilitiesExecutor : () -> PointsServiceExecutor {
    override fun invoke(): PointsServiceExecutor = FeatureDirectors.PointsService.executor()
}
