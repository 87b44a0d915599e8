/*
 * Declares the view and presenter pair for a negotiated bill's detail. The presenter stores and
 * returns a DetailBillNegotiated and takes the pay-now action. The view offers two outcomes:
 * opening a credit-card screen with a model, or showing an error.
 */
package br.com.torlalin.cleanversion.bill.negotitation.contract

import br.com.torlalin.cleanversion.base.BasePresenter
import br.com.torlalin.cleanversion.base.BaseView
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.NegotiatedCreditCardPaymentModel

interface DetailNegotiatedBillsContract {

    interface View : BaseView<Presenter> {
		fun openCreditCardScreen(model: NegotiatedCreditCardPaymentModel)
		fun onPayNowError()
    }

    interface Presenter : BasePresenter {
		fun setNegotiatedBillsInfo(detailBillNegotiated: DetailBillNegotiated)
		fun getDetailBillNegotiated(): DetailBillNegotiated
		fun onPayNow()
    }
}
