/*
 * Supplies the extra-packages validator by delegating each call to FeatureDirectors.ExtraPackages.
 */
package br.com.torlalin.cleanversion.search

internal object ExtraPackagesFacilitiesValidatorProvider : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.ExtraPackages.validator()
}
