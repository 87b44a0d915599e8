/*
 * Decides whether payment confirmation is available: the cached flag, checked with its user
 * checkers, must be true, and fallback mode must be off.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

public class PaymentConfirmationActivation {

    public static boolean featureIsActive() {
        boolean cachedFlagWithCheckers = FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("bill.payment.confirmation.android");
        boolean fallbackModeOn = FeatureFlagInteractor.getInstance().isFallbackModeOn();

        return cachedFlagWithCheckers && !fallbackModeOn;
    }
}
