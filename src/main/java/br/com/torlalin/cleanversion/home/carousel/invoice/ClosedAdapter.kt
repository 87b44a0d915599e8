/*
 * Supplies the blue carousel card for a pending bill that the factory judged no longer open for
 * the current month. It shows a due-date status line and offers pay-now and second-copy actions,
 * each logging an analytics event before starting its flow.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.util.DateUtils

class ClosedAdapter(detailedBill: DetailedBill) : DetailedBillToCarouselItemAdapter(detailedBill) {
    /**
     * Formats the due date into the string resource and parses the result as HTML, so markup in
     * the resource shows as styled text.
     */
    override fun statusMessage(): CharSequence? {
        return Html.fromHtml(
            context.getString(
                R.string.invoice_carousel_action_status_pending,
                DateUtils.formatDate(detailedBill.dueDate)
            )
        )
    }

    /**
     * Tracks the tap first, then runs the bottom-sheet use case with the argument the option's
     * caller supplies.
     */
    override fun optionLeft(): InvoiceItemOption? {
        return InvoiceItemOption(
            context.getString(R.string.invoice_carousel_action_pay_now).toUpperCase()
        ) {
            analytics.track(InvoiceCarouselEvent.payNowTap(detailedBill))
            PayNowInvoiceBottomSheetUseCase(detailedBill).execute(it)
        }
    }

    override fun optionRight(): InvoiceItemOption? {
        return InvoiceItemOption(context.getString(R.string.invoice_carousel_action_second_copy).toUpperCase()) {
            analytics.track(InvoiceCarouselEvent.secondBillTap(detailedBill))
            InvoiceInteractor.showStandaloneBillCopyFlow(it, detailedBill)
        }
    }

    override fun status(): InvoiceCarouselItemColorDefinition {
        return InvoiceCarouselItemColorDefinition.BLUE
    }

    /**
     * Hides the exclamation icon and waiting-payment label, which this card state does not use.
     */
    override fun setupVisibleItems(view: View) {
        val imgExclamation = view.findViewById<ImageView>(R.id.img_exclamation)
        imgExclamation.visibility = View.GONE
        val txtWaitingPayment = view.findViewById<TextView>(R.id.txt_waiting_payment)
        txtWaitingPayment.visibility = View.GONE
    }
}
