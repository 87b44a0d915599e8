/*
 * Checks whether the customer may change plans. start() fires the eligibility request at once, and
 * the result or a failure is passed to the view. The call is tracked so cancel() can stop it if
 * the screen closes before the reply arrives.
 */
package br.com.torlalin.cleanversion.changeplan.presenter;

import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanEligibleContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePlanEligiblePresenter implements ChangePlanEligibleContract.Presenter {

    private List<Call> calls = new ArrayList<>();
    private final ChangePlanEligibleContract.View view;
    private final PlanRepository repository;

    public ChangePlanEligiblePresenter(ChangePlanEligibleContract.View view, PlanRepository repository) {
        this.view = view;
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
        // Each call to start() enqueues one more request, and each one is tracked for cancel().
        requestEligibility();
    }

    public void requestEligibility(){
        final Call<ChangePlanEligible> call = repository.get().getEligible();

        call.enqueue(new Callback<ChangePlanEligible>() {
            @Override
            public void onResponse(Call<ChangePlanEligible> call, Response<ChangePlanEligible> response) {
                // Non-2xx replies are reported as eligibility failures, the same as network
                // errors.
                if(response.isSuccessful())
                {
                    view.eligibleSuccess(response.body());
                }
                else {
                    view.eligibleFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanEligible> call, Throwable t) {
                // A cancelled call ends in onFailure. This check keeps the cancellation from
                // reaching the view as an error.
                if(call.isCanceled()) return;
                view.eligibleFailure();
            }
        });

        calls.add(call);
    }


    @Override
    public void cancel() {
        // Already-cancelled calls are skipped, and the list is cleared for any later request.
        for (Call c : calls) {
            if (!c.isCanceled()) {
                c.cancel();
            }
        }
        calls.clear();
    }
}
