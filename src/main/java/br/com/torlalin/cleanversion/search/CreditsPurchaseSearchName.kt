/*
 * Gives the search name as the name of the CREDITS_PURCHASE constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object CreditsPurchaseSearchName : () -> String {
    override fun invoke(): String = FeatureId.CREDITS_PURCHASE.name
}
