/*
 * Delegates to FeatureDirectors.PointsService.validator(), as the search validator does.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceFacilitiesValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator = FeatureDirectors.PointsService.validator()
}
