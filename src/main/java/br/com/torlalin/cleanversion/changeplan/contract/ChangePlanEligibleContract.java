/*
 * MVP contract for the eligibility check. The view gets the eligible result or a failure, and
 * beyond its base the presenter exposes only cancel.
 */
package br.com.torlalin.cleanversion.changeplan.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;

public interface ChangePlanEligibleContract {

    interface View extends BaseView<Presenter> {
        void eligibleSuccess(ChangePlanEligible response);

        void eligibleFailure();
    }

    interface Presenter extends BasePresenter {

        void cancel();

    }
}
