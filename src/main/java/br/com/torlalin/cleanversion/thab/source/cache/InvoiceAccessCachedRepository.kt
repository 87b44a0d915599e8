/*
 * Answers whether invoices may be shown, from a stored flag while it is marked valid, otherwise
 * from the remote source. Every answer is saved through InvoiceAccessPreferences before the
 * caller's callback runs, so the flag is marked valid afterwards.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.thab.model.ThabResult

class InvoiceAccessCachedRepository private constructor(): InvoiceAccessRepository {

    private val invoiceAccess = InvoiceAccessPreferences()

    override fun canAccessInvoice(callback: (Boolean) -> Unit) {
        // A local answer is saved again unchanged, while a remote answer refreshes the stored
        // flag.
        createRepository().canAccessInvoice {
            invoiceAccess.saveInvoiceAccess(it)
            callback(it)
        }
    }

    override fun getThab(callback: (ThabResult?) -> Unit) {
        InvoiceAccessRemoteRepository().getThab {
            // A failed remote call yields null, which is stored as no access.
            invoiceAccess.saveInvoiceAccess(it?.shouldShowInvoice() ?: false)
            callback(it)
        }
    }

    private fun createRepository(): InvoiceAccessRepository {
        return if(invoiceAccess.cacheInvalid())
            InvoiceAccessRemoteRepository()
        else InvoiceAccessLocalRepository()
    }

    companion object {

        @Volatile
        private var instance: InvoiceAccessCachedRepository? = null

        @JvmStatic
        fun getInstance(): InvoiceAccessCachedRepository = instance ?: synchronized(this) {
            instance ?: InvoiceAccessCachedRepository().also { instance = it }
        }
    }
}
