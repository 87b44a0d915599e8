/*
 * Returns the drawable resource id used as the digital invoice facilities icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceFacilitiesIcon: () -> Int {
    override fun invoke() = R.drawable.ic_facilities_invoice
}
