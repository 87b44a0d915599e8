/*
 * Supplies the second copy search fallback validator from the same director the facilities
 * validator uses.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSecondCopySearchValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.validator()
}
