/*
 * Action that shows the payment method screen through InvoiceInteractor for the given activity.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor

class PaymentMethodExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        InvoiceInteractor.showPaymentMethod(activity)
    }
}
