/*
 * Returns the string resource id of the digital invoice feature name used in search.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSearchName: () -> Int {
    override fun invoke() = R.string.feature_name_digital_invoice
}
