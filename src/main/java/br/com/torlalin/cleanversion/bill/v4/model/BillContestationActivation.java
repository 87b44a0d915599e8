package br.com.torlalin.cleanversion.bill.v4.model;

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

/**
 *  BillContestationActivation class is responsible to check the feature flag activation and the
 *  test A and B for contest invoice.
 */
public class BillContestationActivation {

    /**
     * Check the activation for contestation invoice disclaimer
     * @return true or false
     */
    public boolean isContestationEnabled(){
        // Gates the disclaimer as a whole; isTestA alone does not enable it.
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("contested.invoice.disclaimer");
    }

    /**
     * Check the activation test A and B for contestation invoice disclaimer
     * @return true to test A or false to test B
     */
    public boolean isTestA(){
        // The A variant only matters while the disclaimer flag is also on. byFeatureFlagActivation
        // checks both.
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("contested.invoice.disclaimer.test.ab");
    }
}
