/*
 * Lists the states a bill-by-email screen can show: loading, error and success for the initial
 * status fetch and for a status update, plus an invalid-email state. Both error states carry a
 * retry lambda.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

sealed class BillByEmailViewState {

    object InitialStatusLoading : BillByEmailViewState()
    data class InitialStatusError(
            val tryAgain: () -> Unit
    ) : BillByEmailViewState()

    data class InitialStatusSuccess(
            val isServiceActive: Boolean,
            val accountHolderEmail: String?
    ) : BillByEmailViewState()

    object StatusUpdateLoading : BillByEmailViewState()
    class StatusUpdateError(
            val tryAgain: () -> Unit
    ) : BillByEmailViewState()

    object ActivationSuccess : BillByEmailViewState()
    object DeactivationSuccess : BillByEmailViewState()

    object InvalidEmailError: BillByEmailViewState()

}
