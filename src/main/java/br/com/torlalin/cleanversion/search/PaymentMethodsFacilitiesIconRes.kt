/*
 * Yields the facilities payment-methods drawable id, distinct from the search entry's
 * ic_search_payment.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PaymentMethodsFacilitiesIconRes : () -> Int {
    override fun invoke(): Int = R.drawable.ic_facilities_payment_methods
}
