/*
 * Opens a bottom sheet of payment choices for one overdue bill: request a second copy, copy the
 * bar code, negotiate, consult the bill, or cancel. Each option passes the activity, and where
 * needed the bill, to InvoiceInteractor to start the matching flow.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.views.bottom.sheet.OptionsBottomSheetFragment

class PayNowInvoiceBottomSheetUseCase(private val detailedBill: DetailedBill) {

    fun execute(activity: Activity) {
        // The caller must pass an AppCompatActivity, which is needed for supportFragmentManager;
        // any other activity makes this cast throw ClassCastException.
        val context = (activity as AppCompatActivity)
        OptionsBottomSheetFragment.createBottomSheet {
            option(R.string.reactivation_action_request_second_copy) {
                InvoiceInteractor.showStandaloneBillCopyFlow(activity, detailedBill)
            }
            option(R.string.reactivation_action_copy_bar_code) {
                InvoiceInteractor.showStandaloneCopyBarcodeFlow(activity, detailedBill)
            }
            option(R.string.reactivation_action_negotiate_bill) {
                // Negotiation is the only flow that is not given the bill.
                InvoiceInteractor.showNegotiationFlow(activity)
            }
            option(R.string.reactivation_action_consult_overdue_bill) {
                InvoiceInteractor.showInvoice(activity, detailedBill.id)
            }
            // Cancel takes an already capitalized string instead of a resource id, and its action
            // is empty.
            option(activity.getString(R.string.cancel).capitalize()) {}

        }.show(context.supportFragmentManager, "bottom_sheet")
    }

}
