/*
 * Deeplink invoker that ignores initialData and only calls InvoiceInteractor.showNegotiationFlow
 * with the given context.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor

class BillContestationWebViewInvoker : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        InvoiceInteractor.showNegotiationFlow(context)
    }
}
