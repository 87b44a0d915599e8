/*
 * Routes the result of the trustful reactivation screen to an invoice flow or to dismissing
 * reactivation notifications. A result is accepted only when its request code matches, its result
 * code maps to a Result and its intent carries TrustfulReactivationInfo. That info is wrapped in a
 * DetailedBill for the flows that need a bill.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2

import android.app.Activity
import android.content.Intent
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo

/**
 * Yields null both when the extra is absent and when it holds another type, so callers need only
 * one null check.
 */
fun Intent.reactivationData() = run {
  val hasReactivationData = hasExtra(ReactivationResultHandler.EXTRA_KEY_REACTIVATION_DATA)
  if (!hasReactivationData) null else getSerializableExtra(ReactivationResultHandler.EXTRA_KEY_REACTIVATION_DATA) as? TrustfulReactivationInfo
}

class ReactivationResultHandler {

  /**
   * Returns true only when a flow was started or notifications were dismissed; false means the
   * result was left untouched.
   */
  fun handle(activity: Activity, dismissHandler: NotificationDismissHandler, resultBundle: ActivityResultBundle): Boolean {
    if (!canHandleResult(resultBundle)) {
      return false
    }

    val reactivationInfo = resultBundle.data?.reactivationData() ?: return false
    val detailedBill = DetailedBill(reactivationInfo)
    // For example, resultCode 7 maps to REQUEST_AUTO_DEBIT, which opens the payment method screen
    // and then dismisses reactivation notifications.
    val result = Result.byCode(resultBundle.resultCode) ?: return false

    when (result) {
      Result.REQUEST_SECOND_COPY -> InvoiceInteractor.showStandaloneBillCopyFlow(activity, detailedBill)
      Result.COPY_BARCODE -> InvoiceInteractor.showStandaloneCopyBarcodeFlow(activity, detailedBill)
      Result.NEGOTIATE_BILL -> InvoiceInteractor.showNegotiationFlow(activity)
      Result.REPORT_PAYMENT -> InvoiceInteractor.showReportPaymentForm(activity)
      Result.CONSULT_BILL -> InvoiceInteractor.showInvoice(activity, detailedBill.id)
      Result.REQUEST_AUTO_DEBIT -> {
        InvoiceInteractor.showPaymentMethod(activity)
        clearNotifications(dismissHandler)
      }
      Result.CLEAR_NOTIFICATION -> clearNotifications(dismissHandler)
      else -> return false
    }

    return true
  }

  private fun clearNotifications(dismissHandler: NotificationDismissHandler) =
      dismissHandler.dismissNotificationsOfType(HomeNotificationView.Type.REACTIVATION)

  /**
   * Checks the same request code, result code and extra that handle reads next.
   */
  private fun canHandleResult(bundle: ActivityResultBundle) =
      REQUEST_CODE_TRUSTFUL_REACTIVATION == bundle.requestCode &&
      Result.byCode(bundle.resultCode) != null &&
      bundle.data?.reactivationData() != null

  enum class Result(val code: Int) {
    COPY_BARCODE(1),
    REQUEST_SECOND_COPY(2),
    NEGOTIATE_BILL(3),
    REPORT_PAYMENT(4),
    CLEAR_NOTIFICATION(5),
    CONSULT_BILL(6),
    REQUEST_AUTO_DEBIT(7);

    companion object {
      /**
       * Searches the entries in order; a code with no entry, such as 0 or 8, gives null.
       */
      fun byCode(code: Int) = Result.values().firstOrNull { it.code == code }
    }
  }

  companion object {
    const val REQUEST_CODE_TRUSTFUL_REACTIVATION = 2294

    const val EXTRA_KEY_REACTIVATION_DATA = "trustful.reactivation.data"
  }
}
