/*
 * Supplies the second copy fallback validator by asking FeatureDirectors.DigitalInvoiceSecondCopy
 * on every call.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSecondCopyFacilitiesValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.validator()
}
