/*
 * Returns the string resource ID used as the search title of the credits purchase feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object CreditsPurchaseSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_credits_purchase
}
