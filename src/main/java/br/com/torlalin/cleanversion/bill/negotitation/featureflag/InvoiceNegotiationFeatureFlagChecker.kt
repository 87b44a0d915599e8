/*
 * Reads two cached flags from the shared FeatureFlagInteractor. featureEnabled also needs fallback
 * mode to be off, while negotiateFeatureEnabled returns the billing flag alone, whatever the
 * fallback mode.
 */
package br.com.torlalin.cleanversion.bill.negotitation.featureflag

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

object InvoiceNegotiationFeatureFlagChecker {

	@JvmStatic
	fun featureEnabled(
	) : Boolean {
		val interactor = FeatureFlagInteractor.getInstance()
		return interactor.getCachedFlagWithCheckers(
			"invoice.negotiations"
		) && !interactor.isFallbackModeOn()
	}

	@JvmStatic
	fun negotiateFeatureEnabled(
	): Boolean {
		val interactor = FeatureFlagInteractor.getInstance()
		return interactor.getCachedFlagWithCheckers(
		"billing.invoice.negotiations"
		)
	}
}
