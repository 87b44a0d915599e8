/*
 * Loads negotiated bills through a repository and forwards each outcome to an optional view.
 * Refresh clears the repository cache before fetching, while load fetches without clearing it.
 * Both callbacks return their argument unchanged and skip the view when it is null.
 */
package br.com.torlalin.cleanversion.bill.negotitation.presenter

import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillRepository

class NegotiationPresenter(private val view: MvPNegotiationPresenter.View?) : MvPNegotiationPresenter.Presenter {

    private val repository = NegotiatedBillRepository()

    override fun refreshNegotiatedBills() {
        // Clearing the cache first makes the following fetch skip any cached result.
        repository.invalidateCache()
        repository.fetchNegotiatedBills(::onSuccess, ::onError)
    }

    override fun loadNegotiatedBills() {
        repository.fetchNegotiatedBills(::onSuccess, ::onError)
    }

    private fun onSuccess(renegotiatedDebt: RenegotiatedDebt): RenegotiatedDebt {
        view?.onBillsLoaded(renegotiatedDebt)
        return renegotiatedDebt
    }

    private fun onError(throwable: Throwable): Throwable {
        view?.onError()

        return throwable
    }
}
