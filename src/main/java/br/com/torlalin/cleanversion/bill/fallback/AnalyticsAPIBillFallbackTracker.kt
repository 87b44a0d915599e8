/*
 * Sends bill fallback screen events to analytics through AnalyticsInteractor, one event name per
 * BillFallbackTracker callback. The view start and second-bill tap events are sent without
 * properties. The email popup and email result events go through trackWithOrigin and carry an
 * origin property.
 */
package br.com.torlalin.cleanversion.bill.fallback

import br.com.torlalin.analytics.AnalyticsInteractor
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin

class AnalyticsAPIBillFallbackTracker(
        private val interactor: AnalyticsInteractor
) : BillFallbackTracker {

    override fun trackViewStart() {
        track(BILLING_UNAVAILABLE_BILL_HOME_VIEW)
    }

    override fun trackConfirmationDialogStart() {
        track(BILLING_UNAVAILABLE_SECOND_BILL_TAP)
    }

    override fun trackEmailSendCancelled() {
        trackWithOrigin("Billing: SecondBillEmailPopupCancelButton Tap")
    }

    override fun trackSendEmailConfirmed() {
        trackWithOrigin("Billing: SecondBillEmailPopupSendButton Tap")
    }

    override fun trackChangeEmailSelected() {
        trackWithOrigin("Billing: SecondBillEmailPopupChangeEmailButton Tap")
    }

    override fun trackEmailSendSuccess() {
        trackWithOrigin("Billing: SecondBillEmailSuccessDialog View")
    }

    override fun trackEmailSendError() {
        trackWithOrigin("Billing: SecondBillEmailErrorPopUpDialog View")
    }

    /**
     * Passes null rather than an empty map when the event has no properties.
     */
    private fun track(event: String) {
        interactor.tagEventWithProperties(event, null)
    }

    /**
     * Builds a new one-entry map on each call, "origin" mapped to Origin.FALLBACK_SCREEN.value.
     */
    private fun trackWithOrigin(event: String) {
        val properties = mapOf(
                Pair("origin", Origin.FALLBACK_SCREEN.value)
        )
        interactor.tagEventWithProperties(event, properties)
    }

    /**
     * Only the two events sent without properties use named constants. The email events pass their
     * names as literals.
     */
    companion object {
        private const val BILLING_UNAVAILABLE_BILL_HOME_VIEW = "Billing: UnavailableBillHome View"
        private const val BILLING_UNAVAILABLE_SECOND_BILL_TAP =
                "Billing: UnavailableSecondBill Tap"
    }
}
