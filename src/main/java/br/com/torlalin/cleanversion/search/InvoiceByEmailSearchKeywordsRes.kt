/*
 * Supplies the string-array resource id holding the invoice-by-email search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object InvoiceByEmailSearchKeywordsRes : () -> Int {
    override fun invoke() = R.array.feature_keywords_invoice_by_email
}
