/*
 * Supplies the string resource id used as the invoice-by-email feature name.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object InvoiceByEmailSearchNameRes : () -> Int {
    override fun invoke() = R.string.feature_name_invoice_by_email
}
