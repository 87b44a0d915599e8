/*
 * Supplies the invoice-by-email validator by delegating each call to
 * FeatureDirectors.InvoiceByEmail.
 */
package br.com.torlalin.cleanversion.search

internal object InvoiceByEmailSearchValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.InvoiceByEmail.validator()
}
