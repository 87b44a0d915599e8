/*
 * First link of the default chain: it claims the eight names below by exact match and validates
 * each with a LocalNonPJFeatureFlagValidator, so these names never reach the later links.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.LocalNonPJFeatureFlagValidator;

import java.util.Arrays;
import java.util.List;

public class LocalNonPJFeatureFlagChecker extends FeatureFlagCheckerChain {

    /**
     * Names are matched with String.equals, so "change.due.date" is claimed here while
     * "Change.Due.Date" passes on to the next checker.
     */
    private List<String> localNonPJFeatures = Arrays.asList(
            "change.due.date",
            "billing.more.options",
            "billing.invoice.negotiations",
            "credit.recharge",
            "directdebit.all.versions.local",
            "active.extra.packages.local",
            "buy.extra.packages.local",
            "change.plan.local"
    );

    @Override
    boolean contains(String featureFlagName) {
        return localNonPJFeatures.contains(featureFlagName);
    }

    @Override
    public FeatureFlagValidator getFeatureFlag(String featureFlagName) {
        return new LocalNonPJFeatureFlagValidator(featureFlagName);
    }

}
