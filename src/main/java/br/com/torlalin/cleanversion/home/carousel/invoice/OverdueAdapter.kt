/*
 * Presents an overdue bill as a red carousel card whose status names the due date in bold, with
 * pay-now and report-payment buttons. Each button logs an analytics event for the bill before
 * opening its flow with the Activity it receives. It also hides the exclamation icon and
 * waiting-payment text on the card.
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

class OverdueAdapter(detailedBill: DetailedBill) : DetailedBillToCarouselItemAdapter(detailedBill) {

    override fun statusMessage(): CharSequence? {
        return context.getString(R.string.invoice_carousel_status_overdue, DateUtils.formatDate(detailedBill.dueDate))
            .toBold()
    }

    /**
     * The title is uppercased with the default locale.
     */
    override fun optionLeft(): InvoiceItemOption? {
        return InvoiceItemOption(
            context.getString(R.string.invoice_carousel_action_pay_now).toUpperCase()
        ) {
            analytics.track(InvoiceCarouselEvent.payNowTap(this.detailedBill))

            // it is the Activity that the host supplies through the adapter's onCardClick.
            PayNowInvoiceBottomSheetUseCase(this.detailedBill).execute(it)
        }
    }

    override fun optionRight(): InvoiceItemOption? {
        return InvoiceItemOption(
            context.getString(R.string.invoice_carousel_action_report_payment).toUpperCase()
        ) {
            analytics.track(InvoiceCarouselEvent.informPaymentTap(this.detailedBill))

            InvoiceInteractor.showReportPaymentForm(it)
        }
    }

    override fun status(): InvoiceCarouselItemColorDefinition {
        return InvoiceCarouselItemColorDefinition.RED
    }

    /**
     * Called at the end of the adapter's bind, so these GONE settings win over the layout.
     */
    override fun setupVisibleItems(view: View) {
        view.findViewById<ImageView>(R.id.img_exclamation).visibility = View.GONE
        view.findViewById<TextView>(R.id.txt_waiting_payment).visibility = View.GONE
    }
}
