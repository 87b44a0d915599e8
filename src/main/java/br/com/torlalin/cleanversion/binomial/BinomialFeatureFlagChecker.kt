package br.com.torlalin.cleanversion.binomial

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

import kotlin.jvm.JvmStatic

/**
 * Classe destinada a realizar a verificação da feature flag específica com o binomial.
 */
object BinomialFeatureFlagChecker {

    /**
     * Verifica na cache se a feature de binomial está habilitada.
     */
    @JvmStatic
    fun featureEnabled(): Boolean {
        val interactor = FeatureFlagInteractor.getInstance()
        // Enabled only when the cached flag is on and fallback mode is off; either condition alone
        // disables it.
        return interactor.getCachedFlagWithCheckers("binomial.popup.error")
                && !interactor.isFallbackModeOn
    }
}
