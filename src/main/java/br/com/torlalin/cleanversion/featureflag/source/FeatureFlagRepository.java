/*
 * Fetches feature flags from the remote service and keeps them in an in-memory cache tied to the
 * parameters they were requested with. requestFlags answers from that cache when the parameters
 * match, and otherwise enqueues a request. A successful answer for the current parameters is
 * cached and written to shared preferences through FeatureFlagLocalSource. A non-successful HTTP
 * answer serves the stored flags and a transport failure serves the fixed fallback set, and both
 * turn on fallback mode. getCachedFlag reads the cache, or the stored flags when the cache is
 * empty.
 */
package br.com.torlalin.cleanversion.featureflag.source;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParams;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.Calls;

public class FeatureFlagRepository extends BaseRepository<FeatureFlagEndpoint> {

    /**
     * Parameters the cache belongs to. They are replaced whenever requestFlags is called with
     * unequal params and cleared by invalidateCache.
     */
    private FeatureFlagParams cachedParams;
    /**
     * Flags from the last successful response for cachedParams, or null when none are held;
     * fallback results are never put here.
     */
    private FeatureFlag mCachedFeatureFlags;
    /**
     * fallbackMode indicates if the application is using fallback flags instead of an actual response from API.
     *
     * It will be true when an error occurs on request feature flags and fallback mode was triggered.
     */
    private boolean fallbackMode;

    private void refreshCache(FeatureFlag featureFlags) {
        mCachedFeatureFlags = featureFlags;
    }

    private void refreshLocalDataSource(FeatureFlag featureFlags) {
        saveFlags(featureFlags);
    }

    /**
     * On a cache hit the callback runs before this returns; otherwise it runs later from
     * Retrofit's enqueue callback, so callers must handle both timings.
     */
    public void requestFlags(@NonNull FeatureFlagParams params, @NonNull RepositoryCallback<FeatureFlag> callback) {
        Preconditions.checkNotNull(callback);

        // Must run before the cache check so that flags fetched for other parameters are never
        // returned.
        invalidateCacheIfNewParams(params);

        if (mCachedFeatureFlags != null) {
            callback.onResult(mCachedFeatureFlags);
        } else {
            Call<Map<String, Boolean>> call = createRemoteRequestToFeatureToggle(params);
            executeRequest(call, callback);
        }
    }

    private Call<Map<String, Boolean>> createRemoteRequestToFeatureToggle(@NonNull FeatureFlagParams params) {

        Map<String, String> stringMap = parseFeatureFlagParams(params);

        return get().requestFeatureToggle(stringMap);
    }

    @NotNull
    private Map<String, String> parseFeatureFlagParams(@NonNull FeatureFlagParams params) {
        Map<String, String> stringMap = new LinkedHashMap<>();

        // Null optional values are left out of the query, and the LinkedHashMap keeps the
        // parameters in insertion order.
        if (params.getContractId() != null)
            stringMap.put("userId", params.getContractId());
        // The phone number comes from cachedParams, which requestFlags has already made equal to
        // params before this runs.
        stringMap.put("phone", cachedParams.getPhone());
        if (params.getPlan() != null)
            stringMap.put("plan", params.getPlan());
        stringMap.put("appVersion", params.getAppVersion());
        stringMap.put("platform", params.getPlatform());
        stringMap.put("resultOnly", String.valueOf(true));
        return stringMap;
    }

    private void executeRequest(Call<Map<String, Boolean>> call, @NonNull RepositoryCallback<FeatureFlag> callback) {

        // Snapshot of the parameters at enqueue time. It is compared on response to detect whether
        // requestFlags or invalidateCache changed them in the meantime.
        final FeatureFlagParams requestParams = cachedParams;
        call.enqueue(new Callback<Map<String, Boolean>>() {

            @Override
            public void onResponse(@NotNull Call<Map<String, Boolean>> call, @NotNull Response<Map<String, Boolean>> response) {

                if (response.isSuccessful()) {
                    // Any successful response clears fallback mode, even one for outdated
                    // parameters.
                    fallbackMode = false;
                    // Only a response that still matches the current parameters is cached and
                    // persisted. For example, request A, then call requestFlags with B before A
                    // returns: A's flags still reach A's callback but are neither cached nor
                    // stored.
                    if (requestParams != null && requestParams.equals(cachedParams)) {
                        successfulResponse(response, callback);
                    } else {
                        callback.onResult(new FeatureFlag(response.body()));
                    }
                } else {
                    // HTTP error status: answers with whatever is in shared preferences, which is
                    // the fallback set if nothing has been stored.
                    fallbackMode = true;
                    fetchLocalFeatureFlags(callback);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Map<String, Boolean>> call, @NotNull Throwable t) {
                // A transport failure skips the stored flags and answers directly with the fixed
                // fallback set.
                fallbackMode = true;
                FeatureFlag fallbackFlags = getLocalSource().getFallbackFlags();
                callback.onResult(fallbackFlags);
            }
        });
    }

    public boolean getCachedFlag(String flagName) {

        // When the cache is empty, for example before the first successful response or after
        // invalidation, the persisted flags are read instead.
        if (mCachedFeatureFlags == null) {
            return getLocalSource().getStoredFlag(flagName);
        }

        final Map<String, Boolean> featureFlags = mCachedFeatureFlags.getFeatures();

        final Boolean flag = featureFlags.get(flagName);

        // Names that are absent and null values both count as off.
        return Boolean.TRUE.equals(flag);
    }

    private void successfulResponse(Response<Map<String, Boolean>> response, @NonNull RepositoryCallback<FeatureFlag> callback) {
        // Updates the cache first, then persistence, then calls the callback, so the callback and
        // any later getCachedFlag calls see the same flags.
        FeatureFlag featureFlags = new FeatureFlag(response.body());
        refreshCache(featureFlags);
        refreshLocalDataSource(featureFlags);
        callback.onResult(featureFlags);
    }

    private void invalidateCacheIfNewParams(FeatureFlagParams params) {
        // Equal params keep the cache, so a second call with equal params after a successful fetch
        // is served without a request.
        if (cachedParams == null || !cachedParams.equals(params)) {
            cachedParams = params;
            mCachedFeatureFlags = null;
        }
    }

    /**
     * Forces the next requestFlags to go to the service. Persisted flags are kept, so
     * getCachedFlag falls back to them in the meantime.
     */
    public void invalidateCache() {
        cachedParams = null;
        mCachedFeatureFlags = null;
    }

    private void fetchLocalFeatureFlags(RepositoryCallback<FeatureFlag> callback) {
        callback.onResult(getLocalSource().getStoredFlags());
    }

    private void saveFlags(FeatureFlag featureFlags) {
        getLocalSource().storeFlags(featureFlags);
    }

    public void clearLocalStorage() {
        getLocalSource().clearStoredFlags();
    }

    /**
     * Builds a new local source from the application context on each call; the state lives in
     * shared preferences, not in this object.
     */
    FeatureFlagStorage getLocalSource() {
        Context applicationContext = CleanVersionApplicationConfig.getApplicationContext();
        return new FeatureFlagLocalSource(applicationContext);
    }

    @Override
    protected FeatureFlagEndpoint getMocked() {

        return new FeatureFlagEndpoint() {
            @Override
            public Call<Boolean> requestFeatureFlagByName(String featureFlag, Map<String, String> params) {
                Call<Boolean> mockedResponse = Calls.response(getMockedFeatureToggleByName());
                BehaviorDelegate<FeatureFlagEndpoint> behaviorDelegate = getBehaviorDelegate();
                FeatureFlagEndpoint mockedEndpoint = behaviorDelegate.returning(mockedResponse);
                return mockedEndpoint.requestFeatureFlagByName(featureFlag, params);
            }

            @Override
            public Call<Map<String, Boolean>> requestFeatureToggle(Map<String, String> params) {
                Call<Map<String, Boolean>> mockedResponse = Calls.response(getMockedFeatureFlags());
                BehaviorDelegate<FeatureFlagEndpoint> behaviorDelegate = getBehaviorDelegate();
                FeatureFlagEndpoint mockedEndpoint = behaviorDelegate.returning(mockedResponse);
                return mockedEndpoint.requestFeatureToggle(params);
            }
        };
    }

    private Map<String, Boolean> getMockedFeatureFlags() {
        HashMap<String, Boolean> mockedFlags = new HashMap<>();
        mockedFlags.put("login.new", true);
        mockedFlags.put("bill.new", true);

        return mockedFlags;
    }

    private Boolean getMockedFeatureToggleByName() {
        return true;
    }

    @Override
    public Class<FeatureFlagEndpoint> getEndpointClass() {
        return FeatureFlagEndpoint.class;
    }

    /**
     * True from the last non-successful or failed response until the next successful one.
     */
    public boolean isFallbackModeOn() {
        if (fallbackMode) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when nothing is cached, so callers must handle that case.
     */
    public FeatureFlag findAllCached() {
        return mCachedFeatureFlags;
    }
}
