/*
 * Boolean check gated by a cached feature flag. When the flag is on it defers to allowedValidator
 * (default true); otherwise it defers to notAllowedValidator (default false). With the defaults,
 * it simply returns the flag.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class UserPermissionsValidator(
    private val featureFlag: String,
    private val allowedValidator: () -> Boolean = { true },
    private val notAllowedValidator: () -> Boolean = { false }
) : () -> Boolean {
    override fun invoke(): Boolean =
        if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(featureFlag)) {
            allowedValidator()
        } else {
            notAllowedValidator()
        }
}
