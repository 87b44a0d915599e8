/*
 * Catch-all link: contains accepts every name, null included, so any flag reaching it is validated
 * by RemoteDefaultFeatureFlagValidator and is never delegated further.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.RemoteDefaultFeatureFlagValidator;

public class RemoteFeatureFlagChecker extends FeatureFlagCheckerChain {

    @Override
    public FeatureFlagValidator getFeatureFlag(String featureFlagName) {
        return new RemoteDefaultFeatureFlagValidator(featureFlagName);
    }

    @Override
    boolean contains(String featureFlagName) {
        return true;
    }
}
