/*
 * Supplies a new FallbackValidator, built with no arguments, for FAQ search.
 */
package br.com.torlalin.cleanversion.search

internal object FaqSearchValidator : () -> FallbackValidator {
    override fun invoke() = FallbackValidator()
}
