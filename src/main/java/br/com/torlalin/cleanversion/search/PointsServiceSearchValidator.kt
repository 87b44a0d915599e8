/*
 * Search validator delegates to FeatureDirectors.PointsService.validator(), like the facilities
 * validator.
 */
package br.com.torlalin.cleanversion.search

internal object PointsServiceSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator = FeatureDirectors.PointsService.validator()
}
