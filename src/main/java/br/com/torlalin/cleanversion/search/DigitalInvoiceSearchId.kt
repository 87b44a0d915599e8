/*
 * Returns the digital invoice search id taken from FeatureDirectors.DigitalInvoice.id() on every
 * call.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSearchId: () -> String {
    override fun invoke() = FeatureDirectors.DigitalInvoice.id()
}
