/*
 * Wraps PaymentEndpoint calls for callers: each method enqueues one request and reports its
 * outcome through a callback. Card payment and line reactivation go through ResponseListener,
 * which hands back either a result or a RemoteError. Reactivation info uses a raw Retrofit
 * callback that answers only when the response is successful and has a body.
 */
package br.com.torlalin.cleanversion.payment;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;
import br.com.torlalin.cleanversion.util.SimpleCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository of {@link PaymentEndpoint}.
 */
public class PaymentRepository extends BaseRepository<PaymentEndpoint> {

    /**
     * The repository the new trustful reactivation notification asks for the line's state.
     */
    public static PaymentRepository forNewTrustfulReactivation() {
        return new PaymentRepository();
    }

    @Override
    public Class<PaymentEndpoint> getEndpointClass() {
        return PaymentEndpoint.class;
    }

    public void payWithCreditCard(CreditCardPaymentDTO payment, RepositoryCallback<CreditCardPaymentResponse> callback) {
        get().payWithCreditCard(payment).enqueue(new ResponseListener<>(callback));
    }

    /**
     * Answers with the line's suspension state; a failed request answers nothing.
     */
    public void requestReactivationInfo(SimpleCallback<TrustfulReactivationInfo> callback) {
        get().reactivationInfo().enqueue(new Callback<TrustfulReactivationInfo>() {
            @Override
            public void onResponse(Call<TrustfulReactivationInfo> call, Response<TrustfulReactivationInfo> response) {
                // A failed status or an empty body is dropped silently, just like a network
                // failure below, so the callback may never run.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<TrustfulReactivationInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Splits the ResponseListener outcome into a success runnable and an error callback; nothing
     * from the empty response body is passed on.
     */
    public void reactivateLine(Runnable onSuccess, SimpleCallback<RemoteError> onError) {
        get().reactivateLine().enqueue(new ResponseListener<>(new RepositoryCallback<Void>() {
            @Override
            public void onResult(Void result) {
                // The result is a Void with no content, so success only runs the runnable.
                onSuccess.run();
            }

            @Override
            public void onError(RemoteError error) {
                onError.onResponse(error);
            }
        }));
    }
}
