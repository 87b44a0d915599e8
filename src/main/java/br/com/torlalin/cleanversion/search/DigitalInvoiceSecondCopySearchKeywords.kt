/*
 * Returns the string-array resource id that holds the second copy search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSecondCopySearchKeywords : () -> Int {
    override fun invoke() = R.array.feature_keywords_digital_invoice_second_copy
}
