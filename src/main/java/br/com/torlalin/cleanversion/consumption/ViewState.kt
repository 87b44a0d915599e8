/*
 * The states the consumption screen renders: loading, then an invoice that is null when none was
 * found or the request failed.
 */
package br.com.torlalin.cleanversion.consumption

import br.com.torlalin.cleanversion.bill.model.DetailedBill

sealed class ViewState {
    object LoadingStart : ViewState()
    data class InvoiceRetrieved(val invoice: DetailedBill?): ViewState()
}
