/*
 * Builds the second copy executor with Origin.FACILITIES, so the director receives the facilities
 * origin rather than the search one.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin

object DigitalInvoiceSecondCopyFacilitiesExecutor : () -> InvoiceSecondCopyExecutor {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.executor(Origin.FACILITIES)
}
