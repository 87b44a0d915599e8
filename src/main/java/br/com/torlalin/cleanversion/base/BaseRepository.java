package br.com.torlalin.cleanversion.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.repository.MainInterceptor;
import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.LogoutHelper;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * Base Repository that keeps the {@link OkHttpClient.Builder} and {@link Retrofit.Builder}
 *
 */
public abstract class BaseRepository<T> {

    /**
     * Static, so every repository in the process shares one Retrofit, one MockRetrofit and one
     * NetworkBehavior, each created lazily.
     */
    private static Retrofit retrofit;
    private static MockRetrofit mockRetrofit;
    private static NetworkBehavior behavior;
    private boolean isRunningTest = false;

    /**
     * Per-instance caches keyed by endpoint class, so Retrofit builds each endpoint only once per
     * repository.
     */
    private Map<Class, T> services = new HashMap<>();
    private Map<Class, BehaviorDelegate<T>> delegates = new HashMap<>();

    /**
     * Get the {@link Retrofit}, if it does not exist create on on first call
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                    .client(httpClient().build())
                    .build();
        }

        return retrofit;
    }

    /**
     * Get the {@link Retrofit}, if it does not exist create on on first call
     */
    private static Retrofit getRetrofitForTest() {
        // This shares the retrofit field with getRetrofit(). Whichever runs first fixes the
        // configuration both return afterwards.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                    .client(httpClient().build())
                    .build();
        }

        return retrofit;
    }

    /**
     * Get the {@link NetworkBehavior}, if it does not exist create on on first call
     */
    private static NetworkBehavior getBehavior() {
        if (behavior == null) {
            // The fixed seed makes the simulated failures repeat the same way on every run.
            behavior = NetworkBehavior.create(new Random(1313));
        }

        return behavior;
    }

    /**
     * Get the {@link MockRetrofit}, if it does not exist create on on first call
     */
    private static MockRetrofit getMockedRetrofit() {
        if (mockRetrofit == null) {
            mockRetrofit = new MockRetrofit.Builder(getRetrofitForTest())
                    .networkBehavior(getBehavior()).build();
        }

        return mockRetrofit;
    }

    /**
     * Method responsible for construct and configure {@link OkHttpClient.Builder}
     */
    private static OkHttpClient.Builder httpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        // Application interceptors run in the order added. MainInterceptor is outermost, so
        // logging sees its changes. AuthenticationInterceptor is innermost and sees each response
        // first.
        builder = addMainIntercetor(builder);
        builder = addLoggingInterceptor(builder);
        builder = addResponseInterceptor(builder);
        builder.addInterceptor(new BackEndUrlInterceptor());
        return builder;
    }

    /**
     * Method responsible for add interceptor log
     */
    private static OkHttpClient.Builder addLoggingInterceptor(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full headers and bodies of every request and response.
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        return builder;
    }

    private static OkHttpClient.Builder addResponseInterceptor(OkHttpClient.Builder builder) {
        builder.addInterceptor(new AuthenticationInterceptor());
        return builder;
    }

    private static OkHttpClient.Builder addMainIntercetor(OkHttpClient.Builder builder) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        builder.addInterceptor(new MainInterceptor(context));
        return builder;
    }

    /**
     * Get the endpoint implementation created by {@link Retrofit}
     *
     * @return endpoint implementation
     */
    public T get() {
        // In test mode the mock is returned, which is null unless the subclass overrides
        // getMocked().
        if (isRunningTest) {
            return getMocked();
        }

        Class<T> endpointClass = getEndpointClass();
        T endpoint = services.get(endpointClass);

        if (endpoint == null) {
            endpoint = getRetrofit().create(endpointClass);
            services.put(endpointClass, endpoint);
        }

        return endpoint;
    }

    /**
     * Method responsible for create a {@link BehaviorDelegate}. Each response from this returns
     * depending on the network behavior configured
     * @return - {@link BehaviorDelegate}
     */
    protected BehaviorDelegate<T> getBehaviorDelegate() {
        Class<T> endpointClass = getEndpointClass();
        BehaviorDelegate<T> delegate = delegates.get(endpointClass);

        if (delegate == null) {
            delegate = getMockedRetrofit().create(endpointClass);
            delegates.put(endpointClass, delegate);
        }

        return delegate;
    }

    /**
     * Sets whether the repository returns the mocked implementation
     * @param isRunningTest - true to use the mocked implementation
     */
    public void setIsRunningTest(boolean isRunningTest) {
        this.isRunningTest = isRunningTest;
    }

    /**
     * Checks if is running test
     * @return - true: running test case
     *           false: otherwise
     */
    public boolean isRunningTest() {
        return isRunningTest;
    }

    /**
     * Method responsible for configure calls to be performed with successful response or failure.
     * The {@code percent} defines the percentage that the call return failure
     * @param percent - The percentage that the call return failure
     */
    public void setFailurePercent(int percent) {
        // Delay and variance are zeroed so only the failure rate varies. The percent must be 0 to
        // 100; 100 makes every call fail.
        getBehavior().setDelay(0, TimeUnit.MILLISECONDS);
        getBehavior().setVariancePercent(0);
        getBehavior().setFailurePercent(percent);
    }

    /**
     * Returns the repository class endpoint
     *
     * @return repository endpoint class
     */
    public abstract Class<T> getEndpointClass();

    /**
     * Get the mocked implementation.
     * Override if mocking is supported
     *
     * @return mocked implementation or null
     */
    protected T getMocked() {
        return null;
    }

    /**
     * {@link Callback} default implementation
     *
     * @param <T> base response type
     */
    public static class ResponseListener<T> implements Callback<T> {

        private RepositoryCallback<T> callback;

        public ResponseListener(RepositoryCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

            // isSuccessful() means a 2xx status. The body can be null, for example on 204. With a
            // null callback, results and errors are dropped.
            if (response.isSuccessful()) {
                if (callback != null) {
                    callback.onResult(response.body());
                }
            } else {
                if (callback != null) {
                    // A non-2xx response becomes a RemoteError carrying the HTTP status code and
                    // message.
                    callback.onError(new RemoteError(response.code(), response.message()));
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (callback != null) {
                callback.onError(new RemoteError(t));
            }
        }
    }

    /**
     * Base callback for operations on remote API services
     */
    public interface RepositoryCallback<T> {

        /**
         * Called back after the action succeeds
         *
         * @param result action result
         */
        void onResult(T result);

        /**
         * Called back after the action fails
         *
         * @param error action error data
         */
        void onError(RemoteError error);

    }

    private static class AuthenticationInterceptor implements Interceptor {
        private static int value;

        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            // A 401 triggers logout only when a legacy listener is registered. The response is
            // still returned unchanged, so the caller also sees the error.
            okhttp3.Response response = chain.proceed(chain.request());
            // Unauthorized responses log the user out
            if (response.code() == 401) {
                LegacyCompatListener.Listener listener = LegacyCompatListener.getInstance().getListener();
                if (listener != null) {
                    LogoutHelper.logout(listener, CleanVersionApplicationConfig.getApplicationContext());
                }

            }
            return response;
        }
    }
}
