/*
 * Supplies the digital invoice fallback validator for facilities by asking
 * FeatureDirectors.DigitalInvoice on every call.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceFacilitiesValidator: () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.DigitalInvoice.validator()
}
