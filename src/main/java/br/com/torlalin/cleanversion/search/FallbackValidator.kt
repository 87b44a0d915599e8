/*
 * Chooses a check by the fallback mode flag. When fallback mode is on, it runs the second check,
 * which defaults to false; otherwise it runs the first, which defaults to true.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class FallbackValidator(
    private val fullOperationValidator: () -> Boolean = { true },
    private val fallbackModeValidator: () -> Boolean = { false }
) : () -> Boolean {
    override fun invoke() = when (FeatureFlagInteractor.getInstance().isFallbackModeOn()) {
        true -> fallbackModeValidator.invoke()
        else -> fullOperationValidator.invoke()
    }
}
