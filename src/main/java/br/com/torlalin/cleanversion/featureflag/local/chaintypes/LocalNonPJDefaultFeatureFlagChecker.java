/*
 * Claims the two names in its list by exact, case-sensitive match and hands each to a new
 * LocalNonPJDefaultFeatureFlagValidator. In the default chain it is consulted second, after
 * LocalNonPJFeatureFlagChecker.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.LocalNonPJDefaultFeatureFlagValidator;

import java.util.Arrays;
import java.util.List;

public class LocalNonPJDefaultFeatureFlagChecker extends FeatureFlagCheckerChain {

    private List<String> localNonPJDefaultFeatures = Arrays.asList(
            "edit.profile.local",
            "bill.invoice.all.access.local"
    );

    /**
     * A null name matches nothing here and moves on to the next link.
     */
    @Override
    boolean contains(String featureFlagName) {
        return localNonPJDefaultFeatures.contains(featureFlagName);
    }

    @Override
    FeatureFlagValidator getFeatureFlag(String featureFlagName) {
        return new LocalNonPJDefaultFeatureFlagValidator(featureFlagName);
    }
}
