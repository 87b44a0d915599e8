/*
 * Turns a pending bill into a blue carousel item that hides the exclamation icon and the
 * waiting-payment text. Its status message puts the formatted due date into the pending string and
 * then parses the result as HTML, so markup in the resource becomes styled text. The only action
 * is on the left: it logs a bill tap and then opens the invoice by the bill's id.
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

internal class PendingAdapter(detailedBill: DetailedBill) :
    DetailedBillToCarouselItemAdapter(detailedBill) {

    override fun setupVisibleItems(view: View) {
        with(view) {
            findViewById<ImageView>(R.id.img_exclamation).visibility = View.GONE
            findViewById<TextView>(R.id.txt_waiting_payment).visibility = View.GONE
        }
    }

    override fun statusMessage(): CharSequence? {
        // The date is put in before parsing, so the HTML parser reads it together with the
        // resource text.
        return Html.fromHtml(context.getString(R.string.invoice_carousel_action_status_pending, DateUtils.formatDate(detailedBill.dueDate)))
    }

    override fun optionLeft(): InvoiceItemOption? {
        return InvoiceItemOption(context.getString(R.string.invoice_carousel_action_consult_bill).toUpperCase()) { activity ->
            analytics.track(InvoiceCarouselEvent.billTap(detailedBill))
            InvoiceInteractor.showInvoice(activity, detailedBill.id)
        }
    }

    override fun optionRight(): InvoiceItemOption? {
        // As with paid bills, a pending item has no right-hand action.
        return null
    }

    override fun status(): InvoiceCarouselItemColorDefinition {
        return InvoiceCarouselItemColorDefinition.BLUE
    }
}
