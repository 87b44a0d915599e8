/*
 * Supplies the extra-packages search validator from the same director call the facilities provider
 * uses.
 */
package br.com.torlalin.cleanversion.search

internal object ExtraPackagesSearchValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.ExtraPackages.validator()
}
