/*
 * Same outcome mapping as InvoiceAccessRemoteRepository, but the access check goes through
 * NewThabInteractor and its NewThabContract.Callback, while getThab still uses ThabInteractor and
 * ThabContract. Errors become false for access and null for the result.
 */
package br.com.torlalin.cleanversion.thab.source.cache

import br.com.torlalin.cleanversion.thab.contract.NewThabContract
import br.com.torlalin.cleanversion.thab.contract.ThabContract
import br.com.torlalin.cleanversion.thab.interactor.NewThabInteractor
import br.com.torlalin.cleanversion.thab.interactor.ThabInteractor
import br.com.torlalin.cleanversion.thab.model.ThabResult

class NewInvoiceAccessRemoteRepository: InvoiceAccessRepository {

    override fun canAccessInvoice(callback: (Boolean) -> Unit) {
        // Only this method depends on NewThabInteractor.
        NewThabInteractor.getInstance().requestThab(object : NewThabContract.Callback {
            override fun onThabReturn(thabResult: ThabResult) {
                callback.invoke(thabResult.shouldShowInvoice())
            }

            override fun onThabError(error: Error) {
                // A failed request reports no access rather than passing the error on.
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
                // Null signals that the request failed.
                callback.invoke(null)
            }
        })
    }

}
