/*
 * Bundles four action callbacks for the eligible line's initial dialog, passed as one value.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications

data class EligibleInitialDialogEventHandler(
    val onReactivate: () -> Unit,
    val onSecondCopy: () -> Unit,
    val onCopyBarCode: () -> Unit,
    val onRemindLater: () -> Unit
)
