package br.com.torlalin.cleanversion.bill.negotitation.repository

import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt

/**
 * Process-wide cache of the last negotiated debt fetched, shared by every NegotiatedBillRepository.
 */
class NegotiatedBillMemoryCache private constructor() {

    private var cache: RenegotiatedDebt? = null

    fun getCache(): RenegotiatedDebt? = cache

    fun save(debt: RenegotiatedDebt) {
        cache = debt
    }

    fun reset() {
        cache = null
    }

    companion object {
        private val instance = NegotiatedBillMemoryCache()

        @JvmStatic
        fun getInstance(): NegotiatedBillMemoryCache = instance
    }
}
