/*
 * Sends a credit card bill payment and turns the outcome into view states. The constructor
 * registers this presenter on the view. payBill shows a loader, passes the DTO to the payment
 * repository and waits for one of two callbacks: onResult for a parsed answer or onError for a
 * failed request. Each outcome hides the loader and shows success, a wrong-data message, an
 * internet error or a request problem.
 */
package br.com.torlalin.cleanversion.creditcard.presenter;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.creditcard.contract.PaymentResumeContract;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class PaymentResumePresenter implements PaymentResumeContract.Presenter {

    private final PaymentResumeContract.View view;
    private final PaymentRepository paymentRepository;

    public PaymentResumePresenter(PaymentResumeContract.View view, PaymentRepository repository) {
        this.view = view;
        this.paymentRepository = repository;
        // Registration runs during construction, so the view must already accept setPresenter when
        // this object is created.
        initPresenter();
    }

    private void initPresenter() {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void payBill(CreditCardPaymentDTO creditCardPaymentDTO) {
        view.showLoad();
        paymentRepository.payWithCreditCard(creditCardPaymentDTO, new BaseRepository.RepositoryCallback<CreditCardPaymentResponse>() {
            @Override
            public void onResult(CreditCardPaymentResponse result) {
                view.hideLoad();
                // A null result and one whose isSucceed is false both end in the same wrong-data
                // message, shown as the literal text passed here.
                if(result != null && result.isSucceed()){
                    view.showPayBillWithSuccess(result);
                } else {
                    view.showPayBillWithError("Dados Errados");
                }

            }

            @Override
            public void onError(RemoteError error) {

                // Both branches call hideLoad here.
                if (error.isNetworkError()) {
                    view.hideLoad();
                    view.showInternetError();
                } else {
                    view.showPayBillWithError("Problema de Requisição");
                    view.hideLoad();
                }
            }
        });
    }
}
