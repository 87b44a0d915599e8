/*
 * Turns an overdue bill into a purple carousel item that shows the exclamation icon and the
 * waiting-payment text. Its status line puts the formatted due date into the overdue string and
 * makes the whole result bold. The item offers two actions, each logging an analytics event before
 * it acts: the left one opens the pay-now bottom sheet and the right one opens the report-payment
 * form.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.toBold

internal class OverdueAdapterWarningColor(detailedBill: DetailedBill) :
    DetailedBillToCarouselItemAdapter(detailedBill) {

    override fun setupVisibleItems(view: View) {
        with(view) {
            findViewById<ImageView>(R.id.img_exclamation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_waiting_payment).visibility = View.VISIBLE
        }
    }

    override fun statusMessage(): CharSequence? {
        val statusText = context.getString(
            R.string.invoice_carousel_status_overdue,
            DateUtils.formatDate(detailedBill.dueDate)
        )

        // The bold styling covers the whole message, whereas the pending item styles its text
        // through HTML markup in its string resource.
        return statusText.toBold()
    }

    override fun optionLeft(): InvoiceItemOption? {
        return InvoiceItemOption(context.getString(R.string.invoice_carousel_action_pay_now).toUpperCase()) { activity ->
            analytics.track(InvoiceCarouselEvent.payNowTap(detailedBill))
            // A new use case is built for each tap and holds this bill, so every sheet option acts
            // on the bill shown in this item.
            PayNowInvoiceBottomSheetUseCase(detailedBill).execute(activity)
        }
    }

    override fun optionRight(): InvoiceItemOption? {
        return InvoiceItemOption(context.getString(R.string.invoice_carousel_action_report_payment).toUpperCase()) { activity ->
            analytics.track(InvoiceCarouselEvent.informPaymentTap(detailedBill))
            InvoiceInteractor.showReportPaymentForm(activity)
        }
    }

    override fun status(): InvoiceCarouselItemColorDefinition {
        return InvoiceCarouselItemColorDefinition.PURPLE
    }
}
