package br.com.torlalin.cleanversion.binomial

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

import kotlin.jvm.JvmStatic

/**
 * Classe destinada a realizar a verificação da feature flag específica com o thab.
 */
object ThabFeatureFlagChecker {

    /**
     * Verifica na cache se a feature de thab está habilitada.
     */
    @JvmStatic
    fun featureEnabled(): Boolean = with (FeatureFlagInteractor.getInstance()) {
        // Enabled only when the cached flag is on and fallback mode is off.
        getCachedFlagWithCheckers("new.flow.thab") && !isFallbackModeOn
    }
}
