/*
 * Issues bill requests through the BillEndpoint that BaseRepository supplies via get().
 * sendSecondBill reports its outcome to a RepositoryCallback, while ignoreBillNotification sends
 * its request and discards the result.
 */
package br.com.torlalin.cleanversion.bill.v3.repository;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bill.model.SecondCopyBill;
import br.com.torlalin.cleanversion.bill.v3.model.Bill;
import br.com.torlalin.cleanversion.http.CallbackWithTimeout;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillRepository extends BaseRepository<BillEndpoint> {

    /**
     * Fifteen thousand, passed to CallbackWithTimeout as the time limit for the second-copy
     * request.
     */
    private static final int REQUEST_TIMEOUT = 15 * 1000;

    @Override
    public Class<BillEndpoint> getEndpointClass() {

        return BillEndpoint.class;
    }

    public void sendSecondBill(SecondCopyBill secondCopyBill, final RepositoryCallback<Void> callback) {

        Call<Void> call = get().sendBillingCopy(secondCopyBill);
        call.enqueue(new CallbackWithTimeout<Void>(call, REQUEST_TIMEOUT) {
            @Override
            public void response(Call<Void> call, Response<Void> response) {

                // Any successful HTTP status delivers the body, which for a Void call is null.
                // Other statuses become a RemoteError carrying the status code and message.
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                    return;
                }

                callback.onError(new RemoteError(response.code(), response.message()));
            }

            @Override
            public void failure(Call<Void> call, Throwable t) {

                // Network failures arrive here and are wrapped together with their throwable.
                callback.onError(new RemoteError(t));
            }
        });
    }

    public void ignoreBillNotification(final Bill bill) {

        if (bill == null) {
            return;
        }

        JsonObject payload = new JsonObject();
        // The body is a JSON object holding only the bill's current status string, for example
        // {"status":"PENDING"}.
        payload.addProperty("status", bill.getPaymentStatus());

        // The feature flag chooses which endpoint receives the same id and payload.
        Call<Void> ignoreCall = InvoiceFeatureFlagChecker.Invoice_on()
                                ? get().ignoreBillInvoice(bill.getId(), payload)
                                : get().ignoreBill(bill.getId(), payload);

        // Both handlers are empty, so the caller gets no signal of success or failure.
        ignoreCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NotNull Call<Void> call, @NotNull Response<Void> response) {

            }

            @Override
            public void onFailure(@NotNull Call<Void> call, @NotNull Throwable t) {

            }
        });
    }
}
