/*
 * Boolean check that asks the invoice negotiation feature flag checker each time it is invoked.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.bill.negotitation.featureflag.InvoiceNegotiationFeatureFlagChecker

class InvoiceNegotiationsValidator : () -> Boolean {
    override fun invoke(): Boolean = InvoiceNegotiationFeatureFlagChecker.featureEnabled()
}
