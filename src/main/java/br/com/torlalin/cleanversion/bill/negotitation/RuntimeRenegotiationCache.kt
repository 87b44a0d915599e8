package br.com.torlalin.cleanversion.bill.negotitation

import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt

/**
 * The last negotiated debts loaded in this process, read by the bill description cards.
 */
object RuntimeRenegotiationCache {

    private var renegotiatedDebt: RenegotiatedDebt? = null

    fun put(renegotiatedDebt: RenegotiatedDebt) {
        this.renegotiatedDebt = renegotiatedDebt
    }

    @JvmStatic
    fun get(): RenegotiatedDebt? = renegotiatedDebt
}
