/*
 * Supplies the digital invoice executor for search from the same director as the facilities
 * executor.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSearchExecutor: () -> DigitalInvoiceExecutor  {
    override fun invoke() = FeatureDirectors.DigitalInvoice.executor()
}
