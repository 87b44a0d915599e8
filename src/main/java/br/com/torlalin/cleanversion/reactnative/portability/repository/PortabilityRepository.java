/*
 * Wraps the portability endpoint in two asynchronous calls, using the endpoint instance that
 * BaseRepository supplies through get(). Fetching enqueues the GET and reports the parsed body or
 * an error through the given callback. Dismissing enqueues a PUT carrying
 * PortabilityStatusBody.dismiss() and ignores the result.
 */
package br.com.torlalin.cleanversion.reactnative.portability.repository;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatusBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortabilityRepository extends BaseRepository<PortabilityEndpoint> {

    @Override
    public Class<PortabilityEndpoint> getEndpointClass() {
        return PortabilityEndpoint.class;
    }

    /**
     * A 2xx response delivers response.body(), which Retrofit can leave null for an empty body. A
     * non-2xx status and a transport failure both call onError(null), so the caller cannot tell
     * them apart or see a cause.
     */
    public void fetchPortabilityStatus(RepositoryCallback<PortabilityStatusBody> callback) {
        get().portabilityStatus().enqueue(new Callback<PortabilityStatusBody>() {
            @Override
            public void onResponse(Call<PortabilityStatusBody> call, Response<PortabilityStatusBody> response) {
                if (response.isSuccessful())
                    callback.onResult(response.body());
                else
                    callback.onError(null);
            }

            @Override
            public void onFailure(Call<PortabilityStatusBody> call, Throwable e) {
                callback.onError(null);
            }
        });
    }

    // To hide the portability card
    public void dismissPortabilityCard() {
        get().portabilityDismiss(PortabilityStatusBody.dismiss()).enqueue(new Callback<Void>() {
            // The PUT's outcome is dropped in both branches, so a dismissal that fails is neither
            // retried nor reported.
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Not needed
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Not needed
            }
        });
    }
}
