/*
 * Guard that lets a flow pass only when a named feature flag is on. verify reads the flag's cached
 * value through the FeatureFlagInteractor singleton and throws ValidatorException when that value
 * is false.
 */
package br.com.torlalin.cleanversion.featureflag.local.validators;

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

public class RemoteFFValidator implements Validator {

    /**
     * Flag name is fixed at construction but read again on every verify call, so later cache
     * changes are seen.
     */
    private String featureFlag;

    public RemoteFFValidator(String featureFlag) {
        this.featureFlag = featureFlag;
    }

    private static boolean checkFeatureFlag(String flagName) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(flagName);
    }

    @Override
    public void verify() throws ValidatorException {
        if (!checkFeatureFlag(featureFlag)) {
            throw new ValidatorException("checkFeatureFlag is false");
        }
    }
}
