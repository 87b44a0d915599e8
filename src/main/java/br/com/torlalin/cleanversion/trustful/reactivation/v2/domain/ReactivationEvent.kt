/*
 * Lists the reactivation analytics events, each with the fixed tag string that
 * ReactivationAnalytics.track sends.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.domain

/**
 * Tags take the form "TrustfulReactivation: <element> View" for shown screens and "Tap" for button
 * presses; only the tag is sent, so changing a tag changes the recorded event.
 */
enum class ReactivationEvent(internal val tag: String) {
    HOME_NOTIFICATION("TrustfulReactivation: NoticeDialogAtHomeScreen View"),
    PAID_BUTTON_TAP("TrustfulReactivation: NoticeDialogPaidBillButton Tap"),
    PAY_NOW_TAP("TrustfulReactivation: NoticeDialogPayNowButton Tap"),
    CONFIRMATION_SCREEN("TrustfulReactivation: ConfirmationScreen View"),
    COPY_BARCODE_ACTION("TrustfulReactivation: BarCodeButton Tap"),
    NEGOTIATE_ACTION("TrustfulReactivation: NegotiationButton Tap"),
    BILLING_ACTION("TrustfulReactivation: BillingButton Tap"),
    SUCCESS_DIALOG("TrustfulReactivation: SuccessDialog View"),
    FAILURE_DIALOG("TrustfulReactivation: FailureDialog View"),
    /**
     * Constant names need not match their tags; for example, SECOND_COPY_ACTION sends
     * SecondBillButton and REPORT_PAYMENT_ACTION sends SendReceiptButton.
     */
    REMIND_LATER_ACTION("TrustfulReactivation: RemindMeLaterButton Tap"),
    SECOND_COPY_ACTION("TrustfulReactivation: SecondBillButton Tap"),
    REPORT_PAYMENT_ACTION("TrustfulReactivation: SendReceiptButton Tap")
}
