package br.com.torlalin.cleanversion.featureflag;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;

/**
 * Defines the FeatureFlag feature to centralize the control of the logic fetching FeatureFlags from
 * server, for both Interactor and Repository
 *
 */
public interface FeatureFlagContract {
    /**
     * Feature-flag operations for callers. The implementation forwards most calls to the
     * repository.
     */
    interface Interactor {
        boolean isFallbackModeOn();

        /**
         * Requests for feature flags from the server
         *
         * @param params should not be null
         */
        void requestFeatureFlags(final FeatureFlagParams params, final Callback callback);

        boolean getCachedFlag(String key);

        /**
         * Evaluates the key through the checker chain rather than returning the cached value.
         */
        boolean getCachedFlagWithCheckers(String key);

        void invalidateCache();

        void clearStoredFlags();

        FeatureFlag findAllFlags();
    }

    interface Callback {
        void onFeatureFlagsReturn(@NonNull FeatureFlag featureFlag);

        /**
         * Gets a java.lang.Error that carries only the remote error message.
         */
        void onFeatureFlagsError(Error failure);
    }
}
