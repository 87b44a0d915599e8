/*
 * Shows a home-screen notification card for a suspended account, filling the shared simple-card
 * layout with an icon, a message built from the last bill's due date and two action buttons. The
 * left button opens a bottom sheet of payment options; each option logs a ReactivationEvent and
 * then hands off to InvoiceInteractor. The right button logs its own event and opens
 * TrustfulReactivationActivity with the notification info. That same report-payment path can also
 * start on window attach, through a callback given to TrustfulReactivationDeeplinkManager. The
 * base class's open, dismiss and analytics hooks are left empty.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationActivity
import br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationDeeplinkManager
import br.com.torlalin.cleanversion.trustful.reactivation.v2.domain.ReactivationAnalytics
import br.com.torlalin.cleanversion.trustful.reactivation.v2.domain.ReactivationEvent
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.views.bottom.sheet.OptionsBottomSheetFragment

@SuppressLint("ViewConstructor")
class ReactivationNotificationView(
    activity: Activity,
    info: TrustfulReactivationInfo,
    dismissListener: DismissListener
) : HomeNotificationView<TrustfulReactivationInfo>(activity, info, dismissListener) {

    companion object {
        const val VIEW_ID = "reactivation_v2_notification_view"
    }

    override fun getLayout() = R.layout.card_simple_home_notification

    override fun applyViewStyle(
        entity: TrustfulReactivationInfo?,
        view: View?
    ) {
        // This runs before the null check on view, so the impression is logged on every call, even
        // when no view is passed.
        ReactivationAnalytics.track(ReactivationEvent.HOME_NOTIFICATION)

        view?.let {
            val imageIcon = it.findViewById<ImageView>(R.id.image_icon)
            val textTitle = it.findViewById<TextView>(R.id.text_title)
            val textMessage = it.findViewById<TextView>(R.id.text_message)
            val buttonLeft = it.findViewById<Button>(R.id.button_left)
            val buttonRight = it.findViewById<Button>(R.id.button_right)

            imageIcon.setImageResource(R.drawable.ic_reactivation_power_plug)
            // The title is hidden, so the message line carries all of the card's text.
            textTitle.visibility = View.GONE
            textMessage.text = buildMessage()
            buttonLeft.setText(R.string.reactivation_notification_pay_it_now)
            buttonLeft.setOnClickListener { displayPaymentBottomSheet() }
            buttonRight.setText(R.string.reactivation_notification_report_payment)
            buttonRight.setOnClickListener { displayReportPaymentDialog() }
        }
    }

    /**
     * Taps on the card body do nothing; only the two buttons lead anywhere.
     */
    override fun getOpenListener(
        entity: TrustfulReactivationInfo?,
        activity: Activity?
    ) = View.OnClickListener {
        //No-op
    }

    private fun buildMessage(): Spanned {
        // The branch depends on whether a due date exists; when it does, DateUtils formats it as
        // month and year and passes it as the string's format argument.
        val message = if (entity.lastBillDueDate != null) {
            val dueDate = DateUtils.formatMonthYear(entity.lastBillDueDate)
            activity.getString(R.string.reactivation_notification_suspended_default, dueDate)
        } else {
            activity.getString(R.string.reactivation_notification_suspended_no_invoice)
        }

        // The string resources are parsed as HTML, so any markup in them renders as styled text.
        return Html.fromHtml(message)
    }

    @Suppress("DEPRECATION")
    private fun displayPaymentBottomSheet() {
        ReactivationAnalytics.track(ReactivationEvent.PAY_NOW_TAP)

        // This cast requires the hosting activity to be an AppCompatActivity, or the tap throws
        // ClassCastException.
        val appCompatActivity = activity as AppCompatActivity
        // One bill is built per tap and shared by the second-copy and barcode options.
        val bill = DetailedBill(entity)

        OptionsBottomSheetFragment.createBottomSheet {
            option(R.string.reactivation_action_request_second_copy) {
                ReactivationAnalytics.track(ReactivationEvent.SECOND_COPY_ACTION)
                InvoiceInteractor.showStandaloneBillCopyFlow(appCompatActivity, bill)
            }

            option(R.string.reactivation_action_copy_bar_code) {
                ReactivationAnalytics.track(ReactivationEvent.COPY_BARCODE_ACTION)
                InvoiceInteractor.showStandaloneCopyBarcodeFlow(appCompatActivity, bill)
            }

            option(R.string.reactivation_action_negotiate_bill) {
                ReactivationAnalytics.track(ReactivationEvent.NEGOTIATE_ACTION)
                InvoiceInteractor.showNegotiationFlow(appCompatActivity)
            }

            option(R.string.reactivation_action_consult_overdue_bill) {
                ReactivationAnalytics.track(ReactivationEvent.BILLING_ACTION)
                // Unlike the first two options, this one passes only the bill id, not the
                // DetailedBill.
                InvoiceInteractor.showInvoice(appCompatActivity, entity.lastBillId)
            }

            // The cancel option's handler is empty, so tapping it runs no code of its own.
            option(appCompatActivity.getString(R.string.cancel).capitalize()) {
                // No-op
            }
        }.show(appCompatActivity.supportFragmentManager, "bottom_sheet")
    }

    private fun displayReportPaymentDialog() {
        ReactivationAnalytics.track(ReactivationEvent.PAID_BUTTON_TAP)
        // Both the right button and the deeplink callback reach this method, so both log
        // PAID_BUTTON_TAP.
        TrustfulReactivationActivity.startForInfo(activity, entity)
    }

    override fun onDismiss() {
        //No-op
    }

    override fun getType() = HomeNotificationView.Type.REACTIVATION

    override fun getViewId() = VIEW_ID

    override fun onAttachedToWindow() {
        // The base attach logic runs first, before the deeplink check can start another activity.
        super.onAttachedToWindow()
        startDeeplinkIfNeeded()
    }

    private fun startDeeplinkIfNeeded() {
        // The lambda runs only if the manager invokes it; otherwise attaching the view starts
        // nothing.
        TrustfulReactivationDeeplinkManager.startDeeplinkIfNeeded {
            displayReportPaymentDialog()
        }
    }

    override fun trackAnalytics(dismiss: Boolean?) {
        //No-op
    }
}
