package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor

/**
 * Opens the invoice with the data the link carries.
 */
class InvoiceInvoker : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        InvoiceInteractor.showInvoiceWithData(context, initialData)
    }
}
