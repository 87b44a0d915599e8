/*
 * Contract shared by the local, remote and cached sources, each answering through a callback.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.thab.model.ThabResult

interface InvoiceAccessRepository {

    fun canAccessInvoice(callback: (Boolean) -> Unit)

    fun getThab(callback: (ThabResult?) -> Unit)

}
