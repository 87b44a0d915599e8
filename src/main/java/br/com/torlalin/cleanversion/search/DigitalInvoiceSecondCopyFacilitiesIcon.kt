/*
 * Returns the drawable resource id for the second copy facilities icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSecondCopyFacilitiesIcon : () -> Int {
    override fun invoke() = R.drawable.ic_facilities_second_copy_invoice
}
