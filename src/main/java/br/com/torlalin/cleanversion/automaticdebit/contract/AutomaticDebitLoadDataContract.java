/*
 * The presenter fetches the automatic debit info and can cancel requests still running. The view
 * toggles a loading indicator and receives the info, an error message when automatic debit cannot
 * be set, or a generic failure.
 */
package br.com.torlalin.cleanversion.automaticdebit.contract;

import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface AutomaticDebitLoadDataContract {
    interface Presenter extends BasePresenter {
        void getAutomaticDebitInfo();

        void cancelRequests();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void setAutomaticDebitInfo(final AutoDebitInfo automaticDebitInfo);

        void cantSetAutomaticDebit(final String errorMessage);

        void failure();
    }
}
