/*
 * Yields the facilities item title string id for payment methods.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PaymentMethodsFacilitiesTitleRes : () -> Int {
    override fun invoke(): Int = R.string.facilities_item_title_payment_methods
}
