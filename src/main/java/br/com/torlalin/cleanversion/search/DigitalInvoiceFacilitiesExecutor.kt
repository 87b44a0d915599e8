/*
 * Supplies the digital invoice executor for facilities by asking FeatureDirectors.DigitalInvoice
 * on every call.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceFacilitiesExecutor: () -> DigitalInvoiceExecutor {
    override fun invoke() = FeatureDirectors.DigitalInvoice.executor()
}
