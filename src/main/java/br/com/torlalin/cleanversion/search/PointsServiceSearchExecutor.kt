/*
 * Search executor that makes the same FeatureDirectors.PointsService.executor() call as the
 * facilities one.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceSearchExecutor : () -> PointsServiceExecutor {
    override fun invoke(): PointsServiceExecutor = FeatureDirectors.PointsService.executor()
}
