/*
 * Returns the drawable resource id used for the second copy search icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSecondCopySearchIcon : () -> Int {
    override fun invoke() = R.drawable.ic_search_invoice
}
