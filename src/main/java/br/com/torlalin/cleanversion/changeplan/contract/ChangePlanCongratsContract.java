/*
 * MVP contract for the change-plan confirmation step. The presenter submits a change to a
 * destination plan with a plan code and fetches the customer profile. Each result comes back to
 * the view as its own success or error callback.
 */
package br.com.torlalin.cleanversion.changeplan.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;

public interface ChangePlanCongratsContract {

    interface View extends BaseView<ChangePlanCongratsContract.Presenter> {
        void changePlanSuccess(ChangePlanChangeResponse response);

        void changePlanFailure();
        void requestCustomerProfileSuccess(CustomerProfile profile);

        void requestCustomerProfileError();

    }

    interface Presenter extends BasePresenter {

        void cancel();

        void changePlan(Plan destinationPlan, String planCode);

        void requestCustomerProfile();

    }
}
