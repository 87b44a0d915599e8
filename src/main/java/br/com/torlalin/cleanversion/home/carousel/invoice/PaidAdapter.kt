/*
 * Turns a paid bill into a green carousel item that hides the exclamation icon and the
 * waiting-payment text. It offers a single left action, which logs a bill tap and then opens the
 * invoice by the bill's id.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill

internal class PaidAdapter(detailedBill: DetailedBill) :
    DetailedBillToCarouselItemAdapter(detailedBill) {

    override fun setupVisibleItems(view: View) {
        with(view) {
            // Both views are set to GONE, not INVISIBLE, so they also give up their space in the
            // layout.
            findViewById<ImageView>(R.id.img_exclamation).visibility = View.GONE
            findViewById<TextView>(R.id.txt_waiting_payment).visibility = View.GONE
        }
    }

    override fun statusMessage(): CharSequence? {
        // Unlike the overdue and pending items, this message has no due date and no styling.
        return context.getString(R.string.invoice_carousel_status_paid)
    }

    override fun optionLeft(): InvoiceItemOption? {
        return InvoiceItemOption(context.getString(R.string.invoice_carousel_action_consult_bill).toUpperCase()) { activity ->
            analytics.track(InvoiceCarouselEvent.billTap(detailedBill))
            InvoiceInteractor.showInvoice(activity, detailedBill.id)
        }
    }

    override fun optionRight(): InvoiceItemOption? {
        // A paid item gets no right-hand action.
        return null
    }

    override fun status(): InvoiceCarouselItemColorDefinition {
        return InvoiceCarouselItemColorDefinition.GREEN
    }
}
