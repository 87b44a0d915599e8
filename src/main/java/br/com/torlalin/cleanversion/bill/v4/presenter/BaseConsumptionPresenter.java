/*
 * Loads one kind of bill consumption for a bill, answering from a JSON cache in shared preferences
 * when present and otherwise from a network call that a subclass supplies. A subclass also gives
 * the model class for reading the cache and a key fragment, and these build one cache entry per
 * bill and kind that a successful response fills. The presenter registers itself with its view
 * when constructed and reports either the consumption or a failure back to it.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.bill.v4.contract.BaseConsumptionContract;
import br.com.torlalin.cleanversion.bill.v4.repository.BillEndpoint;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.http.CallbackWithTimeout;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseConsumptionPresenter<T> implements BaseConsumptionContract.Presenter {

    private static final String PREFERENCES_BILL_CONSUMPTION_KEY = "bill_%s_%s_consumption_key";

    private BillRepository repository;
    private BaseConsumptionContract.View mView;
    private Call<T> consumptionCall;

    public BaseConsumptionPresenter(@NonNull BaseConsumptionContract.View mView,
                                    BillRepository billRepository) {
        this.mView = mView;
        this.mView.setPresenter(this);
        this.repository = billRepository;
    }

    @Override
    public void loadConsumption(String billId) {
        // A cache hit returns at once with no request and no expiry check, so once a bill's
        // consumption is saved it is served from the cache.
        T responseCache = loadFromCache(billId);
        if (responseCache != null) {
            mView.consumptionCallback(responseCache);
            return;
        }

        // Only the latest call is kept, so cancelRequests cancels that one.
        consumptionCall = getConsumptionCall(this.repository.get());
        consumptionCall.enqueue(new CallbackWithTimeout<T>(consumptionCall) {
            @Override
            public void response(Call<T> call, Response<T> response) {
                doOnSuccess(response, billId);
            }

            @Override
            public void failure(Call<T> call, Throwable t) {
                doOnFailure(call);
            }
        });
    }

    private void doOnSuccess(Response<T> response, String billId) {
        if (response.isSuccessful()) {
            T consumption = response.body();
            SharedPreferencesUtils.saveJson(consumption, cacheKey(billId));
            mView.consumptionCallback(consumption);
        } else {
            mView.failure();
        }
    }

    private void doOnFailure(Call<T> call) {
        // A call cancelled through cancelRequests also lands here, and returning keeps it from
        // showing a failure.
        if (call.isCanceled()) return;
        mView.failure();
    }

    @Override
    public void cancelRequests() {
        if (consumptionCall != null) {
            consumptionCall.cancel();
        }
    }

    @Override
    public void start() {

    }

    private T loadFromCache(String billId) {
        return SharedPreferencesUtils.getFromJson(getModelClass(), cacheKey(billId));
    }

    private String cacheKey(String billId) {
        // For bill "123" and a subclass key "sms" the entry is bill_123_sms_consumption_key.
        return String.format(PREFERENCES_BILL_CONSUMPTION_KEY, billId, getModelConsumptionCacheKey());
    }

    protected abstract Call<T> getConsumptionCall(BillEndpoint endpoint);

    protected abstract Class<T> getModelClass();

    protected abstract String getModelConsumptionCacheKey();

}
