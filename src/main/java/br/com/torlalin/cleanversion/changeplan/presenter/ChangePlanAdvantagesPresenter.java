/*
 * Fetches two independent sets of data for the plan-change advantages screen: the extra details,
 * and the core details of a plan chosen by id. Both use the repository's asynchronous calls, and
 * each outcome goes to a matching success or failure method on the view. Every enqueued call is
 * kept in the shared calls list so that cancel() can stop any request still in flight. The two
 * requests do not depend on each other and can be issued in either order.
 */
package br.com.torlalin.cleanversion.changeplan.presenter;

import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanAdvantagesContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanCoreDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraDetailsResponse;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePlanAdvantagesPresenter implements ChangePlanAdvantagesContract.Presenter {

    /**
     * Holds every call this presenter enqueued. It only grows until cancel() empties it.
     */
    private List<Call> calls = new ArrayList<>();
    private final ChangePlanAdvantagesContract.View view;
    private final PlanRepository repository;

    public ChangePlanAdvantagesPresenter(ChangePlanAdvantagesContract.View view, PlanRepository repository) {
        this.view = view;
        // The presenter registers itself with the view as soon as it is built, so callers need not
        // wire the two together.
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void getDetailsExtra(){
        final Call<ChangePlanExtraDetailsResponse> call = repository.get().getDetailsExtra();

        call.enqueue(new Callback<ChangePlanExtraDetailsResponse>() {
            @Override
            public void onResponse(Call<ChangePlanExtraDetailsResponse> call, Response<ChangePlanExtraDetailsResponse> response) {
                // Non-2xx HTTP replies arrive here rather than in onFailure, so they are reported
                // to the view as failures too.
                if(response.isSuccessful())
                {
                    view.extraDetailsSuccess(response.body());
                }
                else {
                    view.extraDetailsFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanExtraDetailsResponse> call, Throwable t) {
                // Retrofit reports a cancelled call through onFailure. Returning here keeps
                // cancel() from surfacing as an error on the view.
                if(call.isCanceled()) return;
                view.extraDetailsFailure();
            }
        });

        calls.add(call);

    }

    @Override
    public void getPlanDetails(int id) {
        final Call<ChangePlanCoreDetailsResponse> call = repository.get().getMyPlanDetails(id);

        call.enqueue(new Callback<ChangePlanCoreDetailsResponse>() {
            @Override
            public void onResponse(Call<ChangePlanCoreDetailsResponse> call, Response<ChangePlanCoreDetailsResponse> response) {
                if(response.isSuccessful())
                {
                    view.myPlanDetailsSuccess(response.body());
                }
                else {
                    view.myPlanDetailsFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanCoreDetailsResponse> call, Throwable t) {
                // The same cancel guard applies to the plan-details request.
                if(call.isCanceled()) return;
                view.myPlanDetailsFailure();
            }
        });


        calls.add(call);

    }

    @Override
    public void cancel() {
        // Calls that are already cancelled are skipped. Clearing the list afterwards lets later
        // requests start a fresh list.
        for (Call c : calls) {
            if (!c.isCanceled()) {
                c.cancel();
            }
        }
        calls.clear();
    }
}
