/*
 * Base link of the checker chain: each link either claims a flag name through contains and runs
 * the validator from getFeatureFlag, or passes the name on to the next link.
 */
package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.FeatureFlagValidator;
import br.com.torlalin.cleanversion.featureflag.local.validators.ValidatorException;

public abstract class FeatureFlagCheckerChain implements FeatureFlagChecker {

    private FeatureFlagChecker nextFeatureFlagChecker;

    @Override
    public void verifyFeatureFlag(String featureFlagName) throws ValidatorException {
        // A claimed flag ends the walk here even when its validator throws; the exception
        // propagates and later links are not tried.
        if(!handleFeatureFlag(featureFlagName)) {
            if(!delegateToNextChecker(featureFlagName)) {
                // Not reached with the default chain, because its last link,
                // RemoteFeatureFlagChecker, claims every name.
                throw new ValidatorException("Feature flag: " +  featureFlagName + " does not fit the rules");
            }
        }
    }

    private boolean delegateToNextChecker(String featureFlagName) throws ValidatorException {
        if(nextFeatureFlagChecker!=null) {
            nextFeatureFlagChecker.verifyFeatureFlag(featureFlagName);
            return true;
        } else {
            return false;
        }
    }

    private boolean handleFeatureFlag(String featureFlagName) throws ValidatorException {
        if(this.contains(featureFlagName)) {
            this.getFeatureFlag(featureFlagName).verify();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setNextFeatureFlagChecker(FeatureFlagChecker nextFeatureFlagChecker) {
        this.nextFeatureFlagChecker = nextFeatureFlagChecker;
    }

    abstract boolean contains(String featureFlagName);

    abstract FeatureFlagValidator getFeatureFlag(String featureFlagName);
}
