/*
 * Validator comes from FeatureDirectors.PaymentMethods.validator(), as for the search entry.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsFacilitiesValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator = FeatureDirectors.PaymentMethods.validator()
}
