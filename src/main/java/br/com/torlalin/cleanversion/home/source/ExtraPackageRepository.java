/*
 * Fetches the list of extra packages through ServicesEndpoint with Retrofit and turns every
 * outcome into one RepositoryCallback call. A 2xx response passes on its body, any other HTTP
 * response gives a parsed RemoteError, and a network failure gives a RemoteError wrapping the
 * throwable.
 */
package br.com.torlalin.cleanversion.home.source;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesEndpoint;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;
import br.com.torlalin.cleanversion.remote.ErrorUtils;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraPackageRepository extends BaseRepository<ServicesEndpoint> {
    /**
     * Overwritten by each fetch, so only the latest call can be cancelled here.
     */
    private Call<List<ExtraPackage>> mCurrentCall;

    public void fetchExtraPackageData(final RepositoryCallback<List<ExtraPackage>> callback) {
        mCurrentCall = get().extraPackages();

        mCurrentCall.enqueue(new Callback<List<ExtraPackage>>() {
            @Override
            public void onResponse(Call<List<ExtraPackage>> call, Response<List<ExtraPackage>> response) {
                if (response.isSuccessful()) {
                    // isSuccessful means a 2xx code; the body passed on may still be null, for
                    // example on 204.
                    callback.onResult(response.body());

                } else {
                    RemoteError remoteError = ErrorUtils.parseError(response);
                    callback.onError(remoteError);
                }
            }

            @Override
            public void onFailure(Call<List<ExtraPackage>> call, Throwable t) {
                // Retrofit also reports cancelled calls through onFailure, so cancelRequests ends
                // in onError.
                callback.onError(new RemoteError(t));
            }
        });
    }

    @Override
    public Class<ServicesEndpoint> getEndpointClass() {
        // Class token matching the type parameter, the endpoint type that get() returns.
        return ServicesEndpoint.class;
    }

    public void cancelRequests() {
        if (mCurrentCall != null) {
            mCurrentCall.cancel();
        }
    }
}
