/*
 * MVP contract for the credit-card list screen: the view shows progress, an error or the fetched
 * cards, and the presenter starts the fetch.
 */
package br.com.torlalin.cleanversion.creditcard.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardResponse;

import java.util.List;

public class HomeCreditCardContract {

    public interface View extends BaseView<HomeCreditCardPresenter> {
        void showProgressBar();
        void hideProgressBar();
        void showError();
        void showListOfCreditCards(List<CreditCardResponse> response);
    }

    public interface HomeCreditCardPresenter extends BasePresenter {
        /**
         * The presenter is expected to drive the view's progress, error and list callbacks from
         * this call.
         */
        void fetchListOfCrediCards();
    }
}
