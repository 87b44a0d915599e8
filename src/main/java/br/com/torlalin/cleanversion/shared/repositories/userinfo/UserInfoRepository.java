/*
 * Sends the profile request asynchronously through the endpoint instance returned by get(). It
 * hands the outcome to a RepositoryCallback: the parsed body on an HTTP success, a RemoteError
 * with status code and message on an HTTP error, or a RemoteError wrapping the throwable on a
 * transport failure. Each pending call is kept in a list so that cancelAllRequests can cancel them
 * together.
 */
package br.com.torlalin.cleanversion.shared.repositories.userinfo;

import android.util.Log;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoRepository extends BaseRepository<UserInfoEndpoint> {
    /**
     * Calls started by requestProfile; each one is removed when its callback runs, and the list is
     * emptied by cancelAllRequests.
     */
    private List<Call> calls = new ArrayList<>();

    @Override
    public Class<UserInfoEndpoint> getEndpointClass() {
        return UserInfoEndpoint.class;
    }

    public void requestProfile(final RepositoryCallback<CustomerProfileResponse> callback) {
        Call<CustomerProfileResponse> call = get().requestProfile();
        call.enqueue(new Callback<CustomerProfileResponse>() {
            @Override
            public void onResponse(Call<CustomerProfileResponse> finishedCall, Response<CustomerProfileResponse> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                    calls.remove(finishedCall);
                } else {
                    callback.onError(new RemoteError(response.code(), response.message()));
                    calls.remove(finishedCall);
                }
            }

            @Override
            public void onFailure(Call<CustomerProfileResponse> finishedCall, Throwable throwable) {
                Log.d(UserInfoRepository.class.getSimpleName(), throwable.getMessage());
                callback.onError(new RemoteError(throwable));
                calls.remove(finishedCall);
            }
        });

        // The call is tracked after enqueue, and removal in the callback matches by equals, so a
        // callback only removes the entry when it receives the same Call object that was added
        // here.
        addCall(call);
    }

    private void addCall(final Call request) {
        calls.add(request);
    }

    public void cancelAllRequests() {
        for (Call request : calls) {
            // The call is cancelled unless it is both already cancelled and executed, so a
            // cancelled call that never executed gets cancel called again.
            if (!request.isCanceled() || !request.isExecuted()) {
                request.cancel();
            }
        }
        // Clearing drops every tracked call, so callbacks that still arrive for cancelled calls
        // find nothing to remove.
        calls.clear();
    }
}
