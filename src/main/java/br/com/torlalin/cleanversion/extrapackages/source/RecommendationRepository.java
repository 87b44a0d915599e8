/*
 * Repository that fetches a recommended plan and reduces the Retrofit outcome to a
 * RepositoryCallback. A valid body goes to onResult. Every other outcome goes to onError wrapped
 * in a RemoteError.
 */
package br.com.torlalin.cleanversion.extrapackages.source;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.RecommendationResponse;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendationRepository extends BaseRepository<RecommendationEndpoint> {
    @Override
    public Class<RecommendationEndpoint> getEndpointClass() {
        return RecommendationEndpoint.class;
    }

    /**
     * The callback is invoked once per call, through either onResult or onError.
     */
    public void requestPlanRecommendation(final RepositoryCallback<RecommendationResponse> callback) {
        Call<RecommendationResponse> call = get().requestRecommendedPlan();
        call.enqueue(new Callback<RecommendationResponse>() {
            @Override
            public void onResponse(@NonNull Call<RecommendationResponse> call, @NonNull Response<RecommendationResponse> response) {
                if (isValidRecommendation(response)) {
                    callback.onResult(response.body());
                } else {
                    // A non-2xx status, a missing body and an incomplete body all end here with
                    // the same generic error, so callers cannot tell these cases apart.
                    callback.onError(new RemoteError(new Throwable("Error")));
                }
            }

            @Override
            public void onFailure(Call<RecommendationResponse> call, Throwable t) {
                // A transport failure keeps its original throwable inside the RemoteError.
                callback.onError(new RemoteError(t));
            }
        });
    }

    private boolean isValidRecommendation(@NonNull Response<RecommendationResponse> response) {
        // The null check on the body comes first, so isValid is never called on a missing body.
        return response.body() != null && response.isSuccessful() && response.body().isValid();
    }
}
