/*
 * Holds one negotiated bill for the detail screen and turns it into a credit-card payment request.
 * setNegotiatedBillsInfo must run before getDetailBillNegotiated or onPayNow. Otherwise the
 * lateinit field throws UninitializedPropertyAccessException. onPayNow either opens the card
 * screen through the view or reports an error to it.
 */
package br.com.torlalin.cleanversion.bill.negotitation.presenter

import br.com.torlalin.cleanversion.bill.negotitation.contract.DetailNegotiatedBillsContract
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.NegotiatedCreditCardPaymentModel

class DetailNegotiatedBillsPresenter(val view: DetailNegotiatedBillsContract.View) : DetailNegotiatedBillsContract.Presenter {
    /**
     * Set only through setNegotiatedBillsInfo; each call replaces the previous bill.
     */
    private lateinit var detailBillNegotiated: DetailBillNegotiated

    override fun getDetailBillNegotiated() = detailBillNegotiated

    override fun setNegotiatedBillsInfo(detailBillNegotiated: DetailBillNegotiated) {
        this.detailBillNegotiated = detailBillNegotiated
    }

    override fun onPayNow() {
        detailBillNegotiated.let {
            // These checks make the values below non-null. The Double value is narrowed to Float. A
            // null or empty titleId or paymentCode goes to onPayNowError.
            if (!it.titleId.isNullOrEmpty() && !it.paymentCode.isNullOrEmpty() && it.value != null) {
                view.openCreditCardScreen(
                        NegotiatedCreditCardPaymentModel(
                                it.titleId,
                                it.paymentCode,
                                it.value.toFloat(),
                                it.date,
                                it.barCode
                        )
                )
            } else view.onPayNowError()
        }
    }

    /**
     * Has no work to do, because state arrives only through setNegotiatedBillsInfo.
     */
    override fun start() {}
}
