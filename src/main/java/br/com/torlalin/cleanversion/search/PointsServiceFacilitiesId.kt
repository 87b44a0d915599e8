/*
 * Facilities id comes from FeatureDirectors.PointsService.id(), matching PointsServiceSearchId.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceFacilitiesId : () -> String {
    override fun invoke(): String = FeatureDirectors.PointsService.id()
}
