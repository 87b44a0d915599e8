/*
 * Analytics hooks that the view model calls, one for each user step or send outcome.
 */
package br.com.torlalin.cleanversion.bill.fallback

interface BillFallbackTracker {

    fun trackViewStart()

    fun trackConfirmationDialogStart()

    fun trackSendEmailConfirmed()

    fun trackEmailSendSuccess()

    fun trackEmailSendError()

    fun trackChangeEmailSelected()

    fun trackEmailSendCancelled()
}
