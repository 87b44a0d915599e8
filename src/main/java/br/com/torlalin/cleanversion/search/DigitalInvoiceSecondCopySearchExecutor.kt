/*
 * Builds the second copy executor with Origin.SEARCH, which is its only difference from the
 * facilities executor.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin

object DigitalInvoiceSecondCopySearchExecutor : () -> InvoiceSecondCopyExecutor {
    override fun invoke() = FeatureDirectors.DigitalInvoiceSecondCopy.executor(Origin.SEARCH)
}
