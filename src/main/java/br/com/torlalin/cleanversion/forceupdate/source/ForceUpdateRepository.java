/*
 * Runs the force-update request asynchronously through the Retrofit endpoint supplied by the base
 * repository and turns the outcome into a repository callback. The base class builds the endpoint
 * from the class returned by getEndpointClass, and requestForceUpdate enqueues the call, reporting
 * either the parsed body or a remote error.
 */
package br.com.torlalin.cleanversion.forceupdate.source;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateRequest;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateResponse;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForceUpdateRepository extends BaseRepository<ForceUpdateEndpoint> {
    /**
     * Only 2xx codes count as success; any other HTTP code becomes an error carrying that code and
     * message, while network or processing failures arrive in onFailure as a throwable.
     */
    public void requestForceUpdate(@NonNull ForceUpdateRequest request, @NonNull final RepositoryCallback<ForceUpdateResponse> callback) {
        get().requestForceUpdate(request).enqueue(new Callback<ForceUpdateResponse>() {
            @Override
            public void onResponse(Call<ForceUpdateResponse> call, Response<ForceUpdateResponse> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    callback.onError(new RemoteError(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<ForceUpdateResponse> call, Throwable t) {
                callback.onError(new RemoteError(t));
            }
        });
    }

    @Override
    public Class<ForceUpdateEndpoint> getEndpointClass() {
        return ForceUpdateEndpoint.class;
    }
}
