/*
 * Invoking yields the payment-method feature name string id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PaymentMethodsSearchTitleRes : () -> Int {
    override fun invoke(): Int = R.string.feature_name_payment_method
}
