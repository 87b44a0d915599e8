/*
 * MVP contract for the plan advantages screen. The presenter loads core details for a plan id and,
 * separately, extra details. The view gets each result through its own success or failure
 * callback, so the two requests report independently.
 */
package br.com.torlalin.cleanversion.changeplan.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanCoreDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraDetailsResponse;

public interface ChangePlanAdvantagesContract {

    interface View extends BaseView<Presenter> {
        void myPlanDetailsSuccess(ChangePlanCoreDetailsResponse response);

        void myPlanDetailsFailure();

        void extraDetailsSuccess(ChangePlanExtraDetailsResponse response);

        void extraDetailsFailure();
    }

    interface Presenter extends BasePresenter {

        void cancel();

        void getPlanDetails(int currentPlanId);

        void getDetailsExtra();
    }

}
