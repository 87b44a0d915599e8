/*
 * A HomeNotificationView subclass that fills a plot's layout from its installment and gives the
 * card a fixed type and view id. Tapping the card records where the user came from in the shared
 * OriginCameFrom before the negotiated bills open. Dismiss handling and analytics tracking are
 * left empty.
 */
package br.com.torlalin.cleanversion.bill.negotitation

import android.app.Activity
import android.view.View
import android.widget.TextView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.negotitation.analytics.OriginCameFrom
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView

/**
 * Home card for the next pending plot of a negotiated bill: its number, value and due date. A tap
 * opens the negotiated bills.
 */
class BillNegotiationNotificationView(
    activity: Activity,
    plot: Plot,
    dismissListener: DismissListener
) : HomeNotificationView<Plot>(activity, plot, dismissListener) {

    override fun getLayout() = R.layout.plot_negotiation_notification

    override fun applyViewStyle(entity: Plot, view: View) {
        // The trailing space in "Boleto " separates the word from the number, so installment 3
        // shows as "Boleto 3".
        view.findViewById<TextView>(R.id.label_bill_installment).text =
            "Boleto ".plus(entity.installment.numberInstallment)
        view.findViewById<TextView>(R.id.bill_negotiated_value_big).text =
            entity.installment.formattedValueInstallment
        view.findViewById<TextView>(R.id.bill_negotiated_value_small).text =
            entity.installment.dueDateFormatted
    }

    override fun getOpenListener(entity: Plot, activity: Activity) = View.OnClickListener {
        // OriginCameFrom is a single shared instance, so this label stays set for the later
        // negotiation events until another entry point overwrites it. It is set before the screen
        // opens so that screen already sees it.
        OriginCameFrom.getInstance().cameFrom = "notificação home"
        InvoiceInteractor.openNegotiatedBillActivity(activity)
    }

    override fun getType() = Type.BILL_NEGOTIATION

    override fun getViewId() = "bill_negotiation_notification_view"

    /**
     * Both overrides are empty, so dismissing this card runs no cleanup here and sends no
     * analytics event.
     */
    override fun onDismiss() {}

    override fun trackAnalytics(dismiss: Boolean?) {}
}
