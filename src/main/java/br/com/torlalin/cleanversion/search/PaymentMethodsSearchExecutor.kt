/*
 * Search-side executor that makes the same FeatureDirectors.PaymentMethods.executor() call as the
 * facilities one.
 */
package br.com.torlalin.cleanversion.search

internal object PaymentMethodsSearchExecutor : () -> PaymentMethodExecutor {
    override fun invoke(): PaymentMethodExecutor = FeatureDirectors.PaymentMethods.executor()
}
