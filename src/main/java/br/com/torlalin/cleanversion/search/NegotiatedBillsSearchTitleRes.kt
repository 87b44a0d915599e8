/*
 * Invoking yields the string resource id for the negotiated-bills feature name.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object NegotiatedBillsSearchTitleRes : () -> Int {
    override fun invoke(): Int = R.string.feature_name_negotiated_bills
}
