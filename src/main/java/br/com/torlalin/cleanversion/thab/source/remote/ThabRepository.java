/*
 * Runs the thab request asynchronously through Retrofit and maps the outcome onto a
 * RepositoryCallback. It reports its endpoint type to BaseRepository through getEndpointClass.
 */
package br.com.torlalin.cleanversion.thab.source.remote;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.model.ThabResult;

import com.google.common.base.Preconditions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThabRepository extends BaseRepository<ThabEndpoint> {

    public void request(@NonNull final RepositoryCallback<ThabResult> callback) {
        // A null callback fails here at once, not inside a later network callback.
        Preconditions.checkNotNull(callback);

        Call<ThabResult> request = get().requestThab();

        request.enqueue(new Callback<ThabResult>() {
            @Override
            public void onResponse(@NonNull Call<ThabResult> call, @NonNull Response<ThabResult> response) {
                // isSuccessful covers HTTP 200 to 299, and the body passed on may be null. Other
                // codes go to onError with the status code and reason text.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                    return;
                }

                callback.onError(new RemoteError(response.code(), response.message()));
            }

            @Override
            public void onFailure(@NonNull Call<ThabResult> call, @NonNull Throwable throwable) {
                // Network, timeout or parsing failures arrive here with no HTTP status.
                callback.onError(new RemoteError(throwable));
            }
        });
    }

    @Override
    public Class<ThabEndpoint> getEndpointClass() {
        return ThabEndpoint.class;
    }
}
