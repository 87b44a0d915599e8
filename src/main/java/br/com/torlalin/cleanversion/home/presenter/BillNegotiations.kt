/*
 * Fetches negotiated bills and caches the result. It reports the next pending bill to the caller
 * only when the invoice negotiation flag is on and such a bill exists.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.bill.negotitation.RuntimeRenegotiationCache
import br.com.torlalin.cleanversion.bill.negotitation.featureflag.InvoiceNegotiationFeatureFlagChecker
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot
import br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillRepository

class BillNegotiations @JvmOverloads constructor(
    private val negotiatedBillRepository: NegotiatedBillRepository = NegotiatedBillRepository()
) : NotificationRequest<Plot>() {

    override fun execute(callback: (Plot) -> Unit) {
        // The cache is filled on every successful fetch, even when the callback is not run. A
        // failed fetch never reaches the callback.
        negotiatedBillRepository.fetchNegotiatedBills(success = {
            RuntimeRenegotiationCache.put(it)

            val nextPendingBill = it.nextPendingBill
            val renegotiationRouteEnabled =
                InvoiceNegotiationFeatureFlagChecker.featureEnabled()
            val shouldSetCardInvoiceNegotiation = renegotiationRouteEnabled &&
                    nextPendingBill != null
            if (shouldSetCardInvoiceNegotiation) {
                // The non-null assertion relies on the null check folded into the flag above.
                callback(nextPendingBill!!)
            }

            it
        }, fail = { it })
    }
}
