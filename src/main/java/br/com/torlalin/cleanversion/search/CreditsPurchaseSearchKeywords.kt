/*
 * Returns the string-array resource ID that holds the search keywords for the credits purchase
 * feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object CreditsPurchaseSearchKeywords : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_credits_purchase
}
