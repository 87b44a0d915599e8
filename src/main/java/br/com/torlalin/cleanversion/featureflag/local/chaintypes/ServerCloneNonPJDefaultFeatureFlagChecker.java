/*
 * Fourth link of the default chain, claiming only the two names listed and validating each with a
 * new ServerCloneNonPJDefaultFeatureFlagValidator. Names it does not hold go to the remote
 * checker, whose catch-all accepts them.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.ServerCloneNonPJDefaultFeatureFlagValidator;

import java.util.Arrays;
import java.util.List;

public class ServerCloneNonPJDefaultFeatureFlagChecker extends FeatureFlagCheckerChain {

    private List<String> serverCloneFeatures = Arrays.asList(
            "vas.point.service",
            "home.invoice.carousel.android"
    );

    @Override
    public boolean contains(String featureFlagName) {
        return serverCloneFeatures.contains(featureFlagName);
    }

    @Override
    public FeatureFlagValidator getFeatureFlag(String featureFlagName) {
        return new ServerCloneNonPJDefaultFeatureFlagValidator(featureFlagName);
    }
}
