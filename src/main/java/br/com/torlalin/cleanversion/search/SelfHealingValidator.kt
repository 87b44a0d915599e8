/*
 * Function object that reports whether self-healing is available: it triggers the LoadDependencies
 * self-healing injection, then returns the manager's feature flag check.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.injectors.LoadDependencies
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager

class SelfHealingValidator : () -> Boolean {
    override fun invoke(): Boolean {
        val sefHealingManager = SelfHealingManager()

        LoadDependencies.init().injectIfSelfHealingIfFeatureIsAvailable()

        return sefHealingManager.featureFlagEnabled()
    }
}
