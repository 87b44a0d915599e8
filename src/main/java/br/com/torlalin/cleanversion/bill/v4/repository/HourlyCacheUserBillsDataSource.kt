/*
 * Wraps another UserBillsDataSource with an in-memory cache of the summarized bill list. The cache
 * lives in companion-object fields, so every instance in the process shares it. summarized serves
 * the cache while validateCache accepts it; otherwise it asks the decorated source and stores a
 * successful result. clearCache empties both fields.
 */
package br.com.torlalin.cleanversion.bill.v4.repository

import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.util.SimpleCallback
import java.util.Date
import java.util.concurrent.TimeUnit

class HourlyCacheUserBillsDataSource(private val decorated: UserBillsDataSource) : UserBillsDataSource {

    override fun summarized(successCallback: SimpleCallback<List<DetailedBill>>?, errorCallback: Runnable?) {
        // A cache that validateCache accepts goes straight to the success callback, and a null
        // from validateCache falls through to requestFromChild.
        validateCache()?.let { cache ->
            successCallback?.onResponse(cache)
        }
                ?: requestFromChild(successCallback, errorCallback)
    }

    /**
     * toHours truncates, so a diff of 7,199,999 ms reads as 1 hour and is still served, while
     * 7,200,000 ms reads as 2 and forces a refetch.
     */
    private fun validateCache() =
            if (memoryCache == null || lastUpdate == null) null
            else {
                val diff = Date().time - lastUpdate!!.time

                if (TimeUnit.MILLISECONDS.toHours(diff) > 1) null
                else memoryCache
            }

    private fun requestFromChild(successCallback: SimpleCallback<List<DetailedBill>>?, errorCallback: Runnable?) {
        decorated.summarized(object : SimpleCallback<List<DetailedBill>> {
            override fun onResponse(response: List<DetailedBill>) {
                // The cache is stored before the caller is notified, and errors go to
                // errorCallback without touching it.
                updateCache(response)
                successCallback?.onResponse(response)
            }
        }, errorCallback)
    }

    private fun updateCache(response: List<DetailedBill>) {
        memoryCache = response
        lastUpdate = Date()
    }

    companion object {
        private var memoryCache: List<DetailedBill>? = null
        private var lastUpdate: Date? = null

        @JvmStatic
        fun clearCache() {
            memoryCache = null
            lastUpdate = null
        }
    }
}
