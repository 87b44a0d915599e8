/*
 * Action that stores an origin label in the shared OriginCameFrom instance and then opens the
 * negotiated bill screen.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom

class NegotiatedBillExecutor(
    private val origin: String = "notificação home"
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Set before opening the screen, so the new label is already stored by then.
        OriginCameFrom.getInstance().cameFrom = origin
        InvoiceInteractor.openNegotiatedBillActivity(activity)
    }
}
