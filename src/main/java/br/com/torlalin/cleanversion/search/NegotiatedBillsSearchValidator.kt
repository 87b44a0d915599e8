/*
 * Each invoke builds a new FallbackValidator wrapping a new InvoiceNegotiationsValidator.
 */
package br.com.torlalin.cleanversion.search

internal object NegotiatedBillsSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator = FallbackValidator(InvoiceNegotiationsValidator())
}
