/*
 * Requests plan comparisons for a chosen plan. comparePlansExtra and comparePlansCore each fetch a
 * comparison by plan id and report success or failure to the view. Each method returns its call,
 * so a caller can cancel that single request. It also records the call in the calls list, so
 * cancel() can stop every request still pending. The two comparisons are independent, and their
 * callbacks may arrive in either order.
 */
package br.com.torlalin.cleanversion.changeplan.presenter;

import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlansContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EligiblePlansPresenter implements EligiblePlansContract.Presenter {
    /**
     * Tracks every comparison call until cancel(). It is created before the presenter registers
     * itself with the view.
     */
    private List<Call> calls;
    private final PlanRepository planRepository;
    private final EligiblePlansContract.View view;

    public EligiblePlansPresenter(EligiblePlansContract.View view, PlanRepository planRepository) {
        this.calls = new ArrayList<>();
        this.planRepository = planRepository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public Call comparePlansExtra(Plan plan) {
        // Each invocation starts a new request, even if one for the same plan is still pending.
        final Call<ChangePlanExtraCompare> call = planRepository.get().getCompareExtra(plan.getId());

        call.enqueue(new Callback<ChangePlanExtraCompare>() {
            @Override
            public void onResponse(Call<ChangePlanExtraCompare> call, Response<ChangePlanExtraCompare> response) {
                if (response.isSuccessful()) {
                    view.extraCompareSuccess(response.body());
                } else {
                    view.extraCompareFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanExtraCompare> call, Throwable t) {
                // A cancelled call, whether cancelled by the caller or by cancel(), lands here and
                // is not reported to the view.
                if (call.isCanceled()) return;
                view.extraCompareFailure();
            }
        });

        calls.add(call);
        // The returned call also stays in calls. Cancelling it here first does no harm, because
        // cancel() skips calls already cancelled.
        return call;
    }

    @Override
    public Call comparePlansCore(Plan plan) {
        final Call<ChangePlanCoreCompare> call = planRepository.get().getCompare(plan.getId());

        call.enqueue(new Callback<ChangePlanCoreCompare>() {
            @Override
            public void onResponse(Call<ChangePlanCoreCompare> call, Response<ChangePlanCoreCompare> response) {
                if(response.isSuccessful()) {
                    view.coreCompareSuccess(response.body());
                } else {
                    view.coreCompareFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanCoreCompare> call, Throwable t) {
                // The same cancel guard as the extra comparison, so cancellation never reaches
                // coreCompareFailure.
                if(call.isCanceled()) return;
                view.coreCompareFailure();
            }
        });

        calls.add(call);
        return call;

    }

    @Override
    public void cancel() {
        // Stops every pending comparison, then clears the list so later comparisons start fresh.
        for (Call c : calls) {
            if (!c.isCanceled()) {
                c.cancel();
            }
        }
        calls.clear();
    }
}
