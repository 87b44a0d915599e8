/*
 * Calls the refresh endpoint and maps each outcome to RepositoryCallback: the body on success, a
 * parsed RemoteError on error responses, and a RemoteError from the throwable on failure.
 * getMocked supplies an endpoint whose refresh returns an empty RefreshUser through the base
 * class's behavior delegate.
 */
package br.com.torlalin.cleanversion.home.source;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.home.source.model.RefreshUser;
import br.com.torlalin.cleanversion.remote.ErrorUtils;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.mock.Calls;

public class RefreshRepository extends BaseRepository<RefreshEndpoint> {
    /**
     * Holds only the latest call, replaced by each refresh.
     */
    private Call<RefreshUser> mCurrentCall;

    public void refresh(final RepositoryCallback<RefreshUser> callback) {
        mCurrentCall = get().refresh();

        mCurrentCall.enqueue(new Callback<RefreshUser>() {
            @Override
            public void onResponse(Call<RefreshUser> call, Response<RefreshUser> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    callback.onError(ErrorUtils.parseError(response));
                }
            }

            @Override
            public void onFailure(Call<RefreshUser> call, Throwable t) {
                callback.onError(new RemoteError(t));
            }
        });
    }

    @Override
    public RefreshEndpoint getMocked() {
        return new RefreshEndpoint() {
            @Override
            public Call<RefreshUser> refresh() {
                // Calls.response builds an already completed, successful Call around the mocked
                // body.
                Call<RefreshUser> response = Calls.response(mockedRefreshUser());
                // returning wraps that call so that it follows the delegate's simulated network
                // behavior before reaching refresh's caller.
                return getBehaviorDelegate().returning(response).refresh();
            }
        };
    }

    private RefreshUser mockedRefreshUser() {
        // Default-constructed, so every field keeps its default value.
        return new RefreshUser();
    }

    @Override
    public Class<RefreshEndpoint> getEndpointClass() {
        return RefreshEndpoint.class;
    }

    public void cancelRequests() {
        // Nothing to cancel before the first refresh.
        if (mCurrentCall == null) {
            return;
        }

        mCurrentCall.cancel();
    }
}
