/*
 * MVP contract for the payment summary screen: the presenter pays a bill from a payment DTO, and
 * the view reports loading, a connection error, a failure message or the successful payment
 * response.
 */
package br.com.torlalin.cleanversion.creditcard.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;

public interface PaymentResumeContract {

    interface View extends BaseView<Presenter> {
        void showLoad();
        void hideLoad();
        void showInternetError();
        void showPayBillWithError(String errorMessage);
        void showPayBillWithSuccess(CreditCardPaymentResponse paymentResponse);
    }

    interface Presenter extends BasePresenter {
        /**
         * The outcome is reported through one of the View callbacks rather than returned.
         */
        void payBill(CreditCardPaymentDTO paymentDTO);
    }
}
