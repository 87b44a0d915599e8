/*
 * Wraps the paperless endpoint in callback-style methods. Each request is enqueued asynchronously,
 * and the Retrofit outcome is translated: a successful response's body goes to onResult, while an
 * HTTP error status or a transport failure goes to onError as a RemoteError. The endpoint comes
 * from get() in BaseRepository. getMocked supplies an in-process implementation whose calls pass
 * through the retrofit-mock behavior delegate.
 */
package br.com.torlalin.cleanversion.billbyemail.v1.source;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.mock.Calls;

public class LegacyBillByEmailRepository extends BaseRepository<BillByEmailEndpoint> {
    @Override
    public Class<BillByEmailEndpoint> getEndpointClass() {
        return BillByEmailEndpoint.class;
    }

    public void requestStatusEnabled(RepositoryCallback<BillByEmail> callback) {
        get().requestPaperlessEnabled().enqueue(new Callback<BillByEmail>() {
            @Override
            public void onResponse(Call<BillByEmail> call, Response<BillByEmail> response) {
                // isSuccessful means a 2xx status; a 2xx with no body, such as 204, hands null to
                // onResult.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    // Non-2xx responses carry the status code and reason phrase rather than a
                    // parsed body.
                    callback.onError(new RemoteError(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<BillByEmail> call, Throwable throwable) {
                // Reached for network errors and body conversion failures, so the throwable itself
                // is wrapped.
                callback.onError(new RemoteError(throwable));
            }
        });
    }

    public void requestSetStatus(Boolean paperlessEnabled, String email, RepositoryCallback<BillByEmail> callback) {
        get().requestSetPaperless(paperlessEnabled, email).enqueue(new Callback<BillByEmail>() {
            @Override
            public void onResponse(Call<BillByEmail> call, Response<BillByEmail> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    callback.onError(new RemoteError(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<BillByEmail> call, Throwable throwable) {
                callback.onError(new RemoteError(throwable));
            }
        });
    }

    @Override
    protected BillByEmailEndpoint getMocked() {
        return new MockedBillByEmailEndpoint();
    }

    private class MockedBillByEmailEndpoint implements BillByEmailEndpoint {

        @Override
        public Call<BillByEmail> requestPaperlessEnabled() {
            // Calls.response wraps a ready value in a Call that completes at once without a
            // network request.
            Call<BillByEmail> call = Calls.response(mockedBillByEmail());
            // The behavior delegate applies the mock network settings, such as delay and failure
            // rate, before the call completes.
            return getBehaviorDelegate().returning(call).requestPaperlessEnabled();
        }

        @Override
        public Call<BillByEmail> requestSetPaperless(Boolean paperlessEnabled, String email) {
            Call<BillByEmail> call = Calls.response(mockedBillByEmail());
            return getBehaviorDelegate().returning(call).requestSetPaperless(true, email);
        }
    }

    private BillByEmail mockedBillByEmail() {
        // A freshly constructed BillByEmail with its default field values is the only data the
        // mock returns.
        return new BillByEmail();
    }

}
