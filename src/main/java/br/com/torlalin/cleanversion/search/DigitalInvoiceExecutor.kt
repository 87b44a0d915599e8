/*
 * Shows an invoice from the given activity, passing along the optional bill id, which is null by
 * default.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor

class DigitalInvoiceExecutor(private val billId: String? = null) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        InvoiceInteractor.showInvoice(activity, billId)
    }
}
