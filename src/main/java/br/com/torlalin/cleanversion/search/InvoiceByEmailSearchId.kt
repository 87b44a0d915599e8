/*
 * Supplies the invoice-by-email id as the FeatureId.INVOICE_BY_EMAIL constant's name.
 */
package br.com.torlalin.cleanversion.search

internal object InvoiceByEmailSearchId : () -> String {
    override fun invoke() = FeatureId.INVOICE_BY_EMAIL.name
}
