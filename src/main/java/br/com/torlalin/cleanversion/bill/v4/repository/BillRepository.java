/*
 * Supplies bill data from the BillEndpoint service given by the base repository, plus a per-app
 * internet consumption cache kept as one JSON string in shared preferences. Per-app requests read
 * that cache first, keyed by the cycle start date, and go to the network only on a miss, saving
 * non-empty replies back. The summary request picks the invoice or billing endpoint by feature
 * flag and reports through a success callback or an error runnable. createForBillCaches builds a
 * repository over the application context and wraps it in HourlyCacheUserBillsDataSource.
 */
package br.com.torlalin.cleanversion.bill.v4.repository;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.model.Paperless;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetAppCache;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.JsonUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.util.SimpleCallback;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillRepository extends BaseRepository<BillEndpoint> implements UserBillsDataSource {

    /**
     * Shared preferences key that holds the whole serialized per-app cache for all cycles.
     */
    private static final String CACHE_CONSUMPTION_PER_APP = "CACHE_CONSUMPTION_PER_APP";
    private final Context context;

    public BillRepository(Context context) {
        this.context = context;
    }

    public void getConsumptionApps(Long cycleStart, Long cycleEnd, RepositoryCallback<List<BillInternetConsumption.BillInternetApp>> callback){
        // The cache lookup uses only the cycle start; cycleEnd matters only for the remote
        // request.
        List<BillInternetConsumption.BillInternetApp> consumptionPerApps = getCacheConsumptionPerApps(new Date(cycleStart));
        if( !consumptionPerApps.isEmpty()) {
            callback.onResult(consumptionPerApps);
        }else{
            getConsumptionAppsFromRemote(cycleStart, cycleEnd, callback);
        }
    }

    @Override
    public Class<BillEndpoint> getEndpointClass() {
        return BillEndpoint.class;
    }

    private BillInternetAppCache getBillInternetAppCache(){
        // When the entry is missing, the default is passed to deserialize, and both callers treat
        // a null result as no cache.
        String serializedCache = SharedPreferencesUtils.get(context).getString(CACHE_CONSUMPTION_PER_APP, "");
        return JsonUtils.deserialize(serializedCache, BillInternetAppCache.class);
    }

    private List<BillInternetConsumption.BillInternetApp> getCacheConsumptionPerApps(Date date) {
        BillInternetAppCache billInternetAppCache = getBillInternetAppCache();
        if(billInternetAppCache==null){
            return Collections.emptyList();
        }
        return billInternetAppCache.getListApp(date);
    }

    private void getConsumptionAppsFromRemote(Long cycleStart, Long cycleEnd, RepositoryCallback<List<BillInternetConsumption.BillInternetApp>> callback){
           String dateStart = DateUtils.formatYearMonthDay(cycleStart);
           String dateEnd = DateUtils.formatYearMonthDay(cycleEnd);
           get().internetConsumptionPerApp(dateStart, dateEnd).enqueue(new Callback<List<BillInternetConsumption.BillInternetApp>>() {
                @Override
                public void onResponse(Call<List<BillInternetConsumption.BillInternetApp>> call, Response<List<BillInternetConsumption.BillInternetApp>> response) {
                    if (response.isSuccessful()) {
                        List<BillInternetConsumption.BillInternetApp> consumptionPerApps = response.body();
                        // An empty or null reply is reported as an empty list and is not cached,
                        // so the next request for this cycle goes to the network again.
                        if(consumptionPerApps==null || consumptionPerApps.isEmpty()){
                            callback.onResult(Collections.emptyList());
                            return;
                        }
                        saveCacheConsumptionPerApps(new Date(cycleStart), consumptionPerApps);
                        callback.onResult(consumptionPerApps);
                    } else {
                        // An HTTP error carries the status code and message; a transport failure
                        // below carries the throwable instead.
                        callback.onError(new RemoteError(response.code(), response.message()));
                    }
                }

                @Override
               public void onFailure(Call<List<BillInternetConsumption.BillInternetApp>> call, Throwable t) {
                   callback.onError(new RemoteError(t));
               }
           });
    }

    private void saveCacheConsumptionPerApps(Date date, List<BillInternetConsumption.BillInternetApp> consumptionPerApps) {
        // Reads, updates and writes back the whole cache: a new TreeMap-backed cache is started
        // when none is stored, and saveCache adds this cycle's list under its start date.
        BillInternetAppCache billInternetAppCache = getBillInternetAppCache();
        if(billInternetAppCache==null){
            billInternetAppCache = new BillInternetAppCache(new TreeMap<>());
        }
        billInternetAppCache.saveCache(date, consumptionPerApps);

        SharedPreferences.Editor editor = SharedPreferencesUtils.getEditor(context);
        editor.putString(CACHE_CONSUMPTION_PER_APP, JsonUtils.serialize(billInternetAppCache));
        // commit writes synchronously on the thread that runs this callback.
        editor.commit();
    }

    public void getPaperlessStatus(RepositoryCallback<Paperless> callback) {
        get().paperless().enqueue(new ResponseListener<>(callback));
    }


    @Override
    public void summarized(SimpleCallback<List<DetailedBill>> successCallback, Runnable errorCallback) {
        Call<List<DetailedBill>> call = InvoiceFeatureFlagChecker.Invoice_on()
                ? get().summarizedInvoice()
                : get().summarized();
        call.enqueue(new Callback<List<DetailedBill>>() {
            @Override
            public void onResponse(@NotNull Call<List<DetailedBill>> call, @NotNull Response<List<DetailedBill>> response) {
                List<DetailedBill> body = response.body();
                // A successful response with a null body counts as an error, so the success
                // callback never receives null.
                if (response.isSuccessful() && body != null) {
                    successCallback.onResponse(body);
                } else {
                    errorCallback.run();
                }
            }

            @Override
            public void onFailure(@NotNull Call<List<DetailedBill>> call, @NotNull Throwable t) {
                errorCallback.run();
            }
        });
    }

    /**
     * Uses the application context rather than a screen's; DetailedBillPresenter gets its summary
     * through this wrapper.
     */
    public static UserBillsDataSource createForBillCaches() {
        Context appContext = CleanVersionApplicationConfig.getApplicationContext();
        BillRepository billRepository = new BillRepository(appContext);

        return new HourlyCacheUserBillsDataSource(billRepository);
    }
}
