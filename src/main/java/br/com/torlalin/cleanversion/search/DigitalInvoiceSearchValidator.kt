/*
 * Supplies the digital invoice search fallback validator from FeatureDirectors.DigitalInvoice, the
 * same source the facilities validator uses.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSearchValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.DigitalInvoice.validator()
}
