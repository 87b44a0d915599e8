/*
 * Wraps a condition: when expressionToCheck returns true the result comes from allowedValidator,
 * otherwise from notAllowedValidator, and the defaults simply return the condition's own value.
 */
package br.com.torlalin.cleanversion.search

class CheckerValidator(private val expressionToCheck: () -> Boolean,
                       private val allowedValidator: () -> Boolean = { true },
                       private val notAllowedValidator: () -> Boolean = { false } ): () -> Boolean {

    override fun invoke(): Boolean = when {
        expressionToCheck() -> allowedValidator()
        else -> notAllowedValidator()
    }
}
