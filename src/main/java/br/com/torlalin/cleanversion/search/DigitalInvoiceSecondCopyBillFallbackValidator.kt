/*
 * Answers false on every call, so the second copy bill fallback check is a constant.
 */
package br.com.torlalin.cleanversion.search

object DigitalInvoiceSecondCopyBillFallbackValidator : () -> Boolean {
    override fun invoke() = false
}
