/*
 * Object usable as a function; each invoke constructs and returns a new SelfHealingValidator.
 */
package br.com.torlalin.cleanversion.search

object SelfHealingSearchValidatorProvider : () -> SelfHealingValidator {
    override fun invoke(): SelfHealingValidator {
        return SelfHealingValidator()
    }
}
