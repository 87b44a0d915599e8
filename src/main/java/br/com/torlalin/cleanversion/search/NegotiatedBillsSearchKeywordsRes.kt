/*
 * Invoking yields the negotiated-bills keyword array resource id, the same on every call.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object NegotiatedBillsSearchKeywordsRes : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_negotiated_bills
}
