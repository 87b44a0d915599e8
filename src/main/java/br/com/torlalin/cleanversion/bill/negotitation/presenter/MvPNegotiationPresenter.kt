/*
 * Contract pairing a presenter that loads or refreshes negotiated bills with a view that receives
 * the loaded debt or an error signal.
 */
package br.com.torlalin.cleanversion.bill.negotitation.presenter

import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt

interface MvPNegotiationPresenter {

    interface Presenter {
        fun loadNegotiatedBills()
        fun refreshNegotiatedBills()
    }

    interface View {
        fun onBillsLoaded(renegotiatedDebt: RenegotiatedDebt)
        fun onError()
    }
}
