/*
 * Wraps PlanEndpoint calls behind callbacks, with the endpoint created by BaseRepository via
 * getEndpointClass.
 */
package br.com.torlalin.cleanversion.plan.repository;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanGetCanChangeInfo;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanRepository extends BaseRepository<PlanEndpoint> {

    @Override
    public Class<PlanEndpoint> getEndpointClass() {
        return PlanEndpoint.class;
    }

    public void canChangePlan(RepositoryCallback<ChangePlanGetCanChangeInfo> callback) {
        // Built before enqueueing so the async callback can return it on an HTTP error.
        final ChangePlanGetCanChangeInfo defaultCanChangePlan = new ChangePlanGetCanChangeInfo();
        defaultCanChangePlan.setCanChange(false);
        get().getCanChange().enqueue(new Callback<ChangePlanGetCanChangeInfo>() {

            @Override
            public void onResponse(Call<ChangePlanGetCanChangeInfo> call, Response<ChangePlanGetCanChangeInfo> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                    return;
                }

                callback.onResult(defaultCanChangePlan);
            }

            @Override
            public void onFailure(Call<ChangePlanGetCanChangeInfo> call, Throwable t) {
                callback.onError(new RemoteError(t));
            }
        });
    }
}
