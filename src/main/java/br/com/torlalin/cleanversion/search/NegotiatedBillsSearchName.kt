/*
 * Returns the declared name of FeatureId.NEGOTIATED_BILLS, so renaming that enum constant changes
 * this string.
 */
package br.com.torlalin.cleanversion.search

internal object NegotiatedBillsSearchName : () -> String {
    override fun invoke(): String = FeatureId.NEGOTIATED_BILLS.name
}
