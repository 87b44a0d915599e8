/*
 * Each call builds a new FeatureFlagValidator keyed on the "self.healing" flag string for
 * troubleshooting.
 */
package br.com.torlalin.cleanversion.search

object TroubleshootingSearchValidatorProvider : () -> FeatureFlagValidator {

    override fun invoke(): FeatureFlagValidator {
        return FeatureFlagValidator("self.healing")
    }
}
