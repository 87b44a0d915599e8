/*
 * Exposes cached payment-method feature flags through the FeatureFlagInteractor singleton, each
 * callable statically from Java. Only the menu check also requires fallback mode to be off. The
 * per-method checks read their own flag alone, so they can return true while the menu check
 * returns false.
 */
package br.com.torlalin.cleanversion.bill.featureflag

import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

import kotlin.jvm.JvmStatic

object PaymentMethodFeatureFlagChecker {

    @JvmStatic
    fun menuFeatureEnabled(): Boolean {
        val featureFlag: FeatureFlagContract.Interactor = FeatureFlagInteractor.getInstance()
        // The flag is read first; isFallbackModeOn is consulted only when that flag is true.
        return featureFlag.getCachedFlagWithCheckers(
            "menu.payment.method"
        ) &&
                featureFlag.isFallbackModeOn().not()
    }

    @JvmStatic
    fun creditCardFeatureEnabled(): Boolean =
        FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("credit.card.payment.method")

    @JvmStatic
    fun automaticDebitFeatureEnabled(): Boolean =
        FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("automatic.debit.payment.method")

    @JvmStatic
    fun paymentSlipFeatureEnabled(): Boolean =
        FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("payment.slip.payment.method")

    /**
     * This key breaks the "...payment.method" pattern of the other keys and refers to the
     * recurring card flow.
     */
    @JvmStatic
    fun recurringCreditCardFeatureEnabled(): Boolean =
        FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("payment.recorrent.new.flow")
}
