/*
 * Returns the string-array resource id that holds the digital invoice search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSearchKeywords: () -> Int {
    override fun invoke() = R.array.feature_keywords_digital_invoice
}
