/*
 * Redeems a bonus and turns Retrofit's callback into the repository callback. A successful HTTP
 * response passes its body to onResult. A non-2xx status or a transport failure becomes a
 * RemoteError sent to onError. The endpoint comes from get() on the base repository.
 * getEndpointClass and getMocked give the base the real interface type and an in-process
 * substitute that answers with an empty Bonus.
 */
package br.com.torlalin.cleanversion.bonus.source;

import android.util.Log;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Path;
import retrofit2.mock.Calls;

public class BonusRepository extends BaseRepository<BonusEndpoint> {

    public void requestBonus(String bonusId,
                             final RepositoryCallback<Bonus> callback) {
        get().requestBonus(bonusId).enqueue(new Callback<Bonus>() {
            @Override
            public void onResponse(Call<Bonus> call,
                                   Response<Bonus> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    RemoteError error;
                    try {
                        // Keeps both the HTTP status and the raw error body text, so callers can
                        // read the server's message.
                        error = new RemoteError(response.code(), response.errorBody().string());
                    } catch (IOException e) {
                        Log.getStackTraceString(e);
                        // If reading the error body fails, the status code is still reported, with
                        // an empty message.
                        error = new RemoteError(response.code(), "");
                    }
                    callback.onError(error);
                }
            }

            @Override
            public void onFailure(Call<Bonus> call, Throwable t) {
                // Reached when there is no HTTP response at all, such as a connection error, so
                // the error wraps the Throwable instead of a status code.
                callback.onError(new RemoteError(t));
            }
        });
    }

    @Override
    public Class<BonusEndpoint> getEndpointClass() {
        return BonusEndpoint.class;
    }

    @Override
    protected BonusEndpoint getMocked() {
        return new MockedBonusEndpoint();
    }

    private class MockedBonusEndpoint implements BonusEndpoint {


        @Override
        public Call<Bonus> requestBonus(@Path("bonusId") String bonusId) {
            Call<Bonus> call = Calls.response(mockedBonus());
            // Passing the canned call through the behavior delegate applies the delegate's
            // simulated network behavior instead of answering instantly.
            return getBehaviorDelegate().returning(call).requestBonus(bonusId);
        }

        private Bonus mockedBonus() {
            return new Bonus();
        }
    }
}
