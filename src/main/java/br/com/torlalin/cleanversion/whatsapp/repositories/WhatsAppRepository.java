/*
 * Fetches the opt-in status through the WhatsAppEndpoint proxy and reports to a
 * RepositoryCallback, calling onResult with the parsed body or onError with a RemoteError.
 */
package br.com.torlalin.cleanversion.whatsapp.repositories;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.whatsapp.repositories.responses.OptinResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsAppRepository extends BaseRepository<WhatsAppEndpoint> {

    @Override
    public Class<WhatsAppEndpoint> getEndpointClass() {
        return WhatsAppEndpoint.class;
    }

    /**
     * The call is enqueued asynchronously, so this method returns before either callback runs.
     */
    public void getOptinStatus(RepositoryCallback<OptinResponse> callback) {
        get().getOptinStatus().enqueue(new Callback<OptinResponse>() {
            @Override
            public void onResponse(Call<OptinResponse> call, Response<OptinResponse> response) {
                // Any 2xx status counts as success; the body can still be null and is passed on as
                // is.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    // Non-2xx replies keep the HTTP status code and reason phrase.
                    callback.onError(new RemoteError(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<OptinResponse> call, Throwable throwable) {
                // Network and conversion failures wrap the throwable instead.
                callback.onError(new RemoteError(throwable));
            }
        });
    }
}
