/*
 * Invoking yields the keyword array resource id for payment methods.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PaymentMethodsSearchKeywordsRes : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_payment_methods
}
