/*
 * Each call wraps a newly created ChangePlanStatusValidator inside a new FallbackValidator.
 */
package br.com.torlalin.cleanversion.search

object ChangePlanSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator {
        return FallbackValidator(ChangePlanStatusValidator())
    }
}
