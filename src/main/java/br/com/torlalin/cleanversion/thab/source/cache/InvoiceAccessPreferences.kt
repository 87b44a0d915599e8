/*
 * Stores two booleans in app storage: the last invoice access answer and whether that answer is
 * cached. Saving sets both, clearing resets both to false, and the cached flag alone decides
 * whether InvoiceAccessCachedRepository uses the stored answer or fetches again.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.util.StorageUtils

const val INVOICE_ACCESS_KEY = "cleanversion.invoice.access.key"
const val INVOICE_CACHED_KEY = "cleanversion.invoice.cached.key"

class InvoiceAccessPreferences  {

    private val storageUtils = StorageUtils.getInstance()

    fun saveInvoiceAccess(canAccess: Boolean) {
        saveBoolean(INVOICE_ACCESS_KEY, canAccess)
        // Written after the answer, so the cache is marked valid only once a value has been
        // stored.
        saveBoolean(INVOICE_CACHED_KEY, true)
    }

    fun canInvoiceAccess(): Boolean {
        return getBoolean(INVOICE_ACCESS_KEY)
    }

    fun cacheInvalid(): Boolean {
        return !isValidCache()
    }

    fun isValidCache(): Boolean {
        return getBoolean(INVOICE_CACHED_KEY)
    }

    fun clearInvoiceAccessCache(){
        saveBoolean(INVOICE_ACCESS_KEY, false)
        saveBoolean(INVOICE_CACHED_KEY, false)
    }

    private fun getBoolean(key: String): Boolean {
        return storageUtils.getBoolean(key, CleanVersionApplicationConfig.getApplicationContext())
    }

    private fun saveBoolean(key: String, value: Boolean) {
        storageUtils.setBoolean(key, value, CleanVersionApplicationConfig.getApplicationContext())
    }
}
