/*
 * Events from the view model: the loading pair brackets a send, then success or error follows.
 */
package br.com.torlalin.cleanversion.bill.fallback

enum class BillFallbackViewState {
    EMAIL_SEND_ERROR,
    EMAIL_SENT_SUCCESS,
    LOADING_START,
    LOADING_STOP
}
