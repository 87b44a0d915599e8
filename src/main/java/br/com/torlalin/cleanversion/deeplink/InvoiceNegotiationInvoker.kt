/*
 * Routes a link to the negotiated bill screen and ignores the link's data.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom

/**
 * Opens the negotiated bills, marked as reached from a link.
 */
class InvoiceNegotiationInvoker : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        // Set before opening, so anything that reads the shared origin during the opening finds
        // DEEP_LINK.
        OriginCameFrom.getInstance().cameFrom = Origin.DEEP_LINK.value
        InvoiceInteractor.openNegotiatedBillActivity(context)
    }
}
