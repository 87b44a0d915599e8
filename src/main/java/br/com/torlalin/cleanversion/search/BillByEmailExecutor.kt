/*
 * Search action that delegates to the invoice interactor to show bill-by-email from the given
 * activity.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor

class BillByEmailExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        InvoiceInteractor.showBillByEmail(activity)
    }
}
