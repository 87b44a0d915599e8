/*
 * Bundles five action callbacks for the ineligible line's dialog: it adds report payment and
 * negotiation, with no reactivate action.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications

data class IneligibleInitialDialogEventHandler(
    val onReportPayment: () -> Unit,
    val onSecondCopy: () -> Unit,
    val onCopyBarcode: () -> Unit,
    val onNegotiateBill: () -> Unit,
    val onRemindLater: () -> Unit
)
