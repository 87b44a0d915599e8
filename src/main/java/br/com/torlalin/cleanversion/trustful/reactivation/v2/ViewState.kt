/*
 * Lists every state the reactivation screen can show: three initial line states, a loading marker,
 * and three reactivation outcomes.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2

sealed class ViewState {
    object LoadingStart : ViewState()
    object EligibleLineReceived : ViewState()
    object IneligibleLineReceived : ViewState()
    object AlreadyActiveLineReceived : ViewState()
    object ReactivationSuccess : ViewState()
    object ReactivationSuccessWithAutomaticDebit : ViewState()
    object ReactivationError : ViewState()
}
