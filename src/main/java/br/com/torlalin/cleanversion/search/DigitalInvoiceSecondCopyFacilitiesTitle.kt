/*
 * Returns the string resource id of the second copy facilities item title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceSecondCopyFacilitiesTitle : () -> Int {
    override fun invoke() = R.string.facilities_item_title_second_copy_invoice
}
