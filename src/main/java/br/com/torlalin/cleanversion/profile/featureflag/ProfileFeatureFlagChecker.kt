package br.com.torlalin.cleanversion.profile.featureflag

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

/**
 * Holds a function used to check the user profile feature flag.
 */
object ProfileFeatureFlagChecker {
    /**
     * Receive the user profile feature flag and check if it is ON.
     * It must be ON and fallbackMode must be OFF in order to use React Native Profile screen.
     */
    fun featureEnabled(): Boolean {
        // Fallback mode wins: while it is on, the result is false even when the flag is on.
        return FeatureFlagInteractor.getInstance()
            .run { getCachedFlagWithCheckers("userprofile.reactnative") && !isFallbackModeOn() }
    }
}
