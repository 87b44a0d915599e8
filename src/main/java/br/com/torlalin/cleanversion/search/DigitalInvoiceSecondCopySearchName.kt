/*
 * Returns the string resource id of the second copy feature name used in search.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSecondCopySearchName : () -> Int {
    override fun invoke() = R.string.feature_name_digital_invoice_second_copy
}
