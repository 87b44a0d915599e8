/*
 * Delegates to FeatureDirectors.PaymentMethods.executor(), the same call
 * PaymentMethodsSearchExecutor makes.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsFacilitiesExecutor : () -> PaymentMethodExecutor {
    override fun invoke(): PaymentMethodExecutor = FeatureDirectors.PaymentMethods.executor()
}
