/*
 * Search id comes from FeatureDirectors.PointsService.id(), the same source as the facilities id.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceSearchId : () -> String {
    override fun invoke(): String = FeatureDirectors.PointsService.id()
}
