/*
 * Boolean check that runs one of two lambdas depending on whether the named feature flag is on;
 * the defaults simply mirror the flag.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class FeatureFlagValidator(
    private val featureFlag: String,
    private val allowedValidator: () -> Boolean = { true },
    private val notAllowedValidator: () -> Boolean = { false }
) : () -> Boolean {
    override fun invoke() = if (FeatureFlagInteractor.isFeatureFlagEnabled(featureFlag)) {
        allowedValidator()
    } else {
        notAllowedValidator()
    }
}
