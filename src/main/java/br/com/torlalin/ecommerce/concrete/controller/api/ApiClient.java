package br.com.torlalin.ecommerce.concrete.controller.api;

import br.com.torlalin.cleanversion.http.BackEndUrlInterceptor;
import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api client.
 * Being singleton, the client ensures there's only one network access point and one json marshalling policy,
 * sending the bearer access token with every request.
 */
public class ApiClient {
    /**
     * Created on the first call to getClientInstance. The base URL and logging are then fixed for
     * the life of the process.
     */
    private static ApiClient clientInstance;
    private static ApiServices apiServices;
    private Retrofit retrofit;
    private HttpUrl baseUrl;

    public static ApiClient getClientInstance() {
        if (clientInstance == null) clientInstance = new ApiClient();
        return clientInstance;
    }

    private ApiClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // A flavor other than development or mock, null included, gets the https base URL and no
        // logging.
        String flavor = NewApplicationConfig.getAppFlavor();

        if ("development".equals(flavor)) {
            HttpLoggingInterceptor logginInterceptor = new HttpLoggingInterceptor();
            logginInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logginInterceptor);
            baseUrl = HttpUrl.parse("http://10.0.2.2:5000/1/");
        } else if ("mock".equals(flavor)) {
            HttpLoggingInterceptor logginInterceptor = new HttpLoggingInterceptor();
            logginInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logginInterceptor);
            baseUrl = HttpUrl.parse("http://mock-api.example/1/");
        } else {
            baseUrl = HttpUrl.parse("https://mobile-api.example/1/");
        }
            // Interceptors run in the order they are added, so the logger sees each request before
            // the Accept and Authorization headers are put on and before the request is pointed at
            // the back end the "backend.url" setting names. A read timeout of 0 means no read
            // timeout. The token is read from ClientConfig for each request.
            OkHttpClient clientConnection = client.readTimeout(0, TimeUnit.MILLISECONDS).addInterceptor(new ApiInterceptor()).addInterceptor(new BackEndUrlInterceptor()).build();
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(clientConnection).build();
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    public ApiServices services() {
        if (apiServices == null) {
            // Created once from the single Retrofit instance and shared through the static field.
            apiServices = retrofit.create(ApiServices.class);
        }
        return apiServices;
    }

    private static class ApiInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request newRequest = request.newBuilder().addHeader("Accept", "application/json").addHeader("Authorization", "Bearer " + ClientConfig.getAccessToken()).method(request.method(), request.body()).build();
            return chain.proceed(newRequest);
        }
    }
}
