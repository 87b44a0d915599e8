package br.com.torlalin.cleanversion.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every request at the back end named by the system property "backend.url" (for example
 * http://127.0.0.1:54321/): scheme, host and port are replaced, path (with repeated slashes made one, as
 * the stand-in's server takes it) and query are kept. Without
 * the property, requests go to the hosts the endpoints name.
 */
public class BackEndUrlInterceptor implements Interceptor {

    public static final String BACKEND_URL_PROPERTY = "backend.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backEndUrl = System.getProperty(BACKEND_URL_PROPERTY);
        HttpUrl backEnd = backEndUrl == null ? null : HttpUrl.parse(backEndUrl);
        if (backEnd == null) {
            return chain.proceed(request);
        }

        HttpUrl url = request.url().newBuilder()
                .scheme(backEnd.scheme())
                .host(backEnd.host())
                .port(backEnd.port())
                .encodedPath(request.url().encodedPath().replaceAll("/{2,}", "/"))
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
