/*
 * MVP contract for comparing eligible plans against the current one. The presenter starts a core
 * comparison and an extra comparison. Each reports back through its own success or failure
 * callback on the view.
 */
package br.com.torlalin.cleanversion.changeplan.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;

import retrofit2.Call;

public interface EligiblePlansContract {

    interface View extends BaseView<Presenter> {
        void coreCompareSuccess(ChangePlanCoreCompare response);

        void coreCompareFailure();

        void extraCompareSuccess(ChangePlanExtraCompare response);

        void extraCompareFailure();

    }

    interface Presenter extends BasePresenter {

        void cancel();

        /**
         * Returns the Retrofit Call, giving the caller a handle on the request in progress.
         */
        Call comparePlansCore(Plan current);

        Call comparePlansExtra(Plan current);

    }
}
