/*
 * Pairs the bill-ticket host screen with its presenter. The presenter starts or retries loading
 * the bills, and the view receives either the bill labels or an error.
 */
package br.com.torlalin.cleanversion.attendance.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

import java.util.List;

public interface BillingRequestTicketContract {

    interface View extends BaseView<Presenter> {
        void onAfterDownloadedBills(List<String> bills);

        void showError();
    }

    interface Presenter extends BasePresenter {
        void onScreenCreation();

        void onRetry();
    }
}
