/*
 * Returns a new FallbackValidator built with no argument, so nothing is wrapped inside it.
 */
package br.com.torlalin.cleanversion.search

object CreditsPurchaseSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator {
        return FallbackValidator()
    }
}
