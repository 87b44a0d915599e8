/*
 * Returns the second copy id from FeatureDirectors.DigitalInvoiceSecondCopy, the same source as
 * the search id.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSecondCopyFacilitiesId : () -> String {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.id()
}
