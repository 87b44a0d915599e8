/*
 * Gates one-shot payment per channel. Each public check needs the cached "oneshot.payment" flag on
 * and fallback mode off, and then its own sub-flag. Every read goes through the
 * FeatureFlagInteractor singleton, and && short-circuits, so a sub-flag is read only when the base
 * gate passes.
 */
package br.com.torlalin.cleanversion.bill.featureflag

import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

import kotlin.jvm.JvmStatic

object OneShotFeatureFlagChecker {

    private fun isOneShotEnable(): Boolean {
        val featureFlag: FeatureFlagContract.Interactor = FeatureFlagInteractor.getInstance()
        return featureFlag.getCachedFlagWithCheckers("oneshot.payment") &&
                featureFlag.isFallbackModeOn().not()
    }

    fun isOneShotThabEnable() = isOneShotEnable() &&
            FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("oneshot.payment.thab")

    fun isOneShotXbEnable() = isOneShotEnable() &&
            FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("oneshot.payment.xb")

    @JvmStatic
    fun isOneShotBeEnable() = isOneShotEnable() &&
            FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("oneshot.payment.be")
}
