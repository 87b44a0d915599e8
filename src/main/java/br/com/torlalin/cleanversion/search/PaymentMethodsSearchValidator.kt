/*
 * Search validator delegates to FeatureDirectors.PaymentMethods.validator(), like the facilities
 * validator.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator = FeatureDirectors.PaymentMethods.validator()
}
