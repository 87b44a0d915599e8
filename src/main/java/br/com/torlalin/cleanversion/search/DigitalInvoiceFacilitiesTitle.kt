/*
 * Returns the string resource ID used as the title of the invoice facilities item.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DigitalInvoiceFacilitiesTitle : () -> Int {
    override fun invoke(): Int = R.string.facilities_item_title_invoice
}
