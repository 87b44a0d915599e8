/*
 * Answers from the stored flag alone, without any remote call; getThab has no cached result and
 * always reports null.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.thab.model.ThabResult

class InvoiceAccessLocalRepository: InvoiceAccessRepository {

    override fun canAccessInvoice(callback: (Boolean) -> Unit) {
        val invoice = InvoiceAccessPreferences()
        callback.invoke(invoice.canInvoiceAccess())
    }

    override fun getThab(callback: (ThabResult?) -> Unit) {
        callback.invoke(null)
    }
}
