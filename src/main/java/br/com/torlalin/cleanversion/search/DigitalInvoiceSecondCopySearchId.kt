/*
 * Returns the second copy id from the same call the facilities id object makes.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSecondCopySearchId : () -> String {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.id()
}
