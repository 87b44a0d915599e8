package br.com.torlalin.cleanversion.featureflag.local.chaintypes;

import br.com.torlalin.cleanversion.featureflag.local.validators.ValidatorException;

/**
 * Chain of validation to check the feature flags
 *
 * These are the steps that check that chain of validation:
 * > Has local non PJ NOT default
 * > Has local non PJ default
 * > Has server clone non PJ NOT default
 * > Has server clone non PJ default
 * > Has Remote (and PJ)
 */
public interface FeatureFlagChecker {

    void verifyFeatureFlag(String featureFlagName) throws ValidatorException;

    void setNextFeatureFlagChecker(FeatureFlagChecker nextFeatureFlagChecker);

    /**
     * Builds a fresh chain on each call. Only the first checker whose list contains a name
     * verifies it, so a name in two lists is checked by the earlier one. RemoteFeatureFlagChecker
     * accepts every name and must stay last.
     */
    static FeatureFlagChecker getDefaultChain(){
        FeatureFlagChecker localNonPJFeatureFlagChecker = new LocalNonPJFeatureFlagChecker();
        FeatureFlagChecker localNonPJDefaultFeatureFlagChecker = new LocalNonPJDefaultFeatureFlagChecker();
        FeatureFlagChecker serverCloneNonPJFeatureFlagChecker = new ServerCloneNonPJFeatureFlagChecker();
        FeatureFlagChecker serverCloneNonPJDefaultFeatureFlagChecker = new ServerCloneNonPJDefaultFeatureFlagChecker();
        FeatureFlagChecker remoteFeatureFlagChecker = new RemoteFeatureFlagChecker();

        localNonPJFeatureFlagChecker.setNextFeatureFlagChecker(localNonPJDefaultFeatureFlagChecker);
        localNonPJDefaultFeatureFlagChecker.setNextFeatureFlagChecker(serverCloneNonPJFeatureFlagChecker);
        serverCloneNonPJFeatureFlagChecker.setNextFeatureFlagChecker(serverCloneNonPJDefaultFeatureFlagChecker);
        serverCloneNonPJDefaultFeatureFlagChecker.setNextFeatureFlagChecker(remoteFeatureFlagChecker);

        // The head is returned, and the other checkers are reachable only through the links.
        return localNonPJFeatureFlagChecker;
    }
}
