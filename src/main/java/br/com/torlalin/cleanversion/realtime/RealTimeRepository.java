/*
 * Fetches real-time consumption through Retrofit and reports it to a RepositoryCallback. A
 * successful response is delivered directly, and a transport failure arrives as a RemoteError. Any
 * other response makes the repository wait for a WAITING_FOR_REFRESH_RESPONSE event on
 * EventEmitter and then answer with the cached legacy DataConsumption. The latest call is kept so
 * cancelRequests can cancel it.
 */
package br.com.torlalin.cleanversion.realtime;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.EventEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealTimeRepository extends BaseRepository<RealTimeEndpoint> {

    public static final String WAITING_FOR_REFRESH_RESPONSE = "waitingForRefreshResponse";

    /**
     * Each request overwrites this, so cancelRequests reaches only the most recent call.
     */
    protected Call<DataConsumption> consumptionCall;

    @Override
    public Class<RealTimeEndpoint> getEndpointClass() {
        return RealTimeEndpoint.class;
    }


    public void requestConsumptionData(RepositoryCallback<DataConsumption> callback) {
        consumptionCall = get().consumption();
        consumptionCall.enqueue(new Callback<DataConsumption>() {
            @Override
            public void onResponse(Call<DataConsumption> call, Response<DataConsumption> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response.body());
                } else {
                    waitForRefreshResponse(callback);
                }
            }

            @Override
            public void onFailure(Call<DataConsumption> call, Throwable throwable) {
                callback.onError(new RemoteError(throwable));
            }
        });
    }

    /**
     * The value handed to the callback is null when no legacy data is cached and none is stored or
     * parsable.
     */
    private void waitForRefreshResponse(RepositoryCallback<DataConsumption> callback) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        EventEmitter.getInstance().subscribe(RealTimeRepository.WAITING_FOR_REFRESH_RESPONSE, bundle -> {
            DataConsumption data = DataConsumption.getLegacyData(context);
            callback.onResult(data);
        });
    }

    /**
     * Retrofit reports a cancelled enqueued call through onFailure, so the callback then receives
     * a RemoteError. With no request made yet, this does nothing.
     */
    public void cancelRequests() {
        if (consumptionCall != null) {
            consumptionCall.cancel();
        }
    }
}
