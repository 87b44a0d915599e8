/*
 * Loads renegotiated debt through the Retrofit negotiations endpoint, checking an in-memory cache
 * first. On a cache hit, fetchNegotiatedBills calls success synchronously with the cached value.
 * On a miss, fetchFromServer enqueues the request, saves a successful body into the cache and
 * hands the cached value to success. invalidateCache resets that cache, so the next fetch goes to
 * the server.
 */
package br.com.torlalin.cleanversion.bill.negotitation.repository

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NegotiatedBillRepository : BaseRepository<NegotiationEndpoint>() {

    private val memoryCache: NegotiatedBillMemoryCache = NegotiatedBillMemoryCache.getInstance()

    override fun getEndpointClass(): Class<NegotiationEndpoint> {
        return NegotiationEndpoint::class.java
    }

    fun invalidateCache() {
        memoryCache.reset()
    }

    fun fetchNegotiatedBills(
        success: (RenegotiatedDebt) -> RenegotiatedDebt,
        fail: (Throwable) -> Throwable
    ) {
        val cache = memoryCache.getCache()
        if (cache != null) {
            success(cache)
            return
        }
        fetchFromServer(success, fail)
    }

    private fun fetchFromServer(
        success: (RenegotiatedDebt) -> RenegotiatedDebt,
        fail: (Throwable) -> Throwable
    ) {
        get().requestBills().enqueue(object : Callback<RenegotiatedDebt> {

            override fun onResponse(
                call: Call<RenegotiatedDebt>,
                response: Response<RenegotiatedDebt>
            ) {
                response.body().apply {
                    // A non-successful response and a null body both reach fail as a bare
                    // Throwable with no message; network errors arrive through onFailure with
                    // Retrofit's own Throwable.
                    if (response.isSuccessful && this != null) {
                        memoryCache.save(this)
                        // success receives the value read back from the cache after saving, not
                        // the response body itself.
                        success(memoryCache.getCache()!!)
                    } else {
                        fail(Throwable())
                    }
                }
            }

            override fun onFailure(call: Call<RenegotiatedDebt>, t: Throwable) {
                fail(t)
            }

        })
    }
}
