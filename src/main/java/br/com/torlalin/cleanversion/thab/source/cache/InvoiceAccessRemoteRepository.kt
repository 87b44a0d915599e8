/*
 * Asks ThabInteractor for a ThabResult and turns each outcome into the callback's value, never
 * passing the error itself on.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.thab.contract.ThabContract
import br.com.torlalin.cleanversion.thab.interactor.ThabInteractor
import br.com.torlalin.cleanversion.thab.model.ThabResult

class InvoiceAccessRemoteRepository: InvoiceAccessRepository {

    override fun canAccessInvoice(callback: (Boolean) -> Unit) {
        ThabInteractor.getInstance().requestThab(object : ThabContract.Callback {
            override fun onThabReturn(thabResult: ThabResult) {
                callback.invoke(thabResult.shouldShowInvoice())
            }

            override fun onThabError(error: Error) {
                // Any error counts as no access, so callers cannot tell a failure from a refusal.
                callback.invoke(false)
            }
        })
    }

    override fun getThab(callback: (ThabResult?) -> Unit) {
        ThabInteractor.getInstance().requestThab(object : ThabContract.Callback {
            override fun onThabReturn(thabResult: ThabResult) {
                callback.invoke(thabResult)
            }

            override fun onThabError(error: Error) {
                // Null here means the request failed; the cached repository stores that as no
                // access.
                callback.invoke(null)
            }
        })
    }

}
