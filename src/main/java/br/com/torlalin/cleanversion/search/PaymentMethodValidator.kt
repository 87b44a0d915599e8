/*
 * Singleton check that reports whether the payment method menu feature flag is enabled.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.bill.featureflag.PaymentMethodFeatureFlagChecker

object PaymentMethodValidator : () -> Boolean {
    override fun invoke(): Boolean = PaymentMethodFeatureFlagChecker.menuFeatureEnabled()
}
