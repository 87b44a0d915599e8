/*
 * Builds a new FallbackValidator on every call, wrapping a FeatureFlagValidator keyed by a fixed
 * flag name.
 */
package br.com.torlalin.cleanversion.search

internal object ListOfStoresSearchValidator : () -> FallbackValidator {
    override fun invoke() = FallbackValidator(FeatureFlagValidator("stores.list.redesign.endpoints.and"))
}
