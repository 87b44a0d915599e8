/*
 * Reports the invoice feature as on only when the cached invoice_services flag holds and fallback
 * mode is off.
 */
package br.com.torlalin.cleanversion

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

object InvoiceFeatureFlagChecker {
    
    @JvmStatic
    fun Invoice_on(): Boolean {
        val interactor = FeatureFlagInteractor.getInstance()
        return (interactor.getCachedFlagWithCheckers("invoice_services") &&
            !interactor.isFallbackModeOn())
    }
}
