/*
 * Invoking yields the ic_search_payment drawable id, the same on every call.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PaymentMethodsSearchIconRes : () -> Int {
    override fun invoke(): Int = R.drawable.ic_search_payment
}
