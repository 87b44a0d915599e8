/*
 * Adds a fixed set of headers to every outgoing OkHttp request before passing it down the chain.
 * intercept copies the original request into a builder, and appendDefaultHeaders sets the content
 * type, accept, token, device id, channel, user agent and authorization headers. The method and
 * body are then applied again, and the rebuilt request goes on through chain.proceed. The device
 * id comes from a DeviceIdInteractor; the one-argument constructor builds a default one from the
 * context.
 */
package br.com.torlalin.cleanversion.base.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.deviceinfo.DeviceIdInteractor;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.VersionUtils;

import com.google.common.base.Preconditions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MainInterceptor implements Interceptor {

    private final Context context;
    private final DeviceIdInteractor deviceIdInteractor;

    public MainInterceptor(@NonNull Context context) {
        this(context, new DeviceIdInteractor(context));
    }

    /**
     * Guava checkNotNull throws NullPointerException with the given message if either argument is
     * null, so a bad argument fails here rather than inside intercept.
     */
    public MainInterceptor(@NonNull Context context, @NonNull DeviceIdInteractor deviceIdInteractor) {
        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(deviceIdInteractor, "deviceIdInteractor cannot be null");
        this.context = context;
        this.deviceIdInteractor = deviceIdInteractor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = appendDefaultHeaders(originalRequest);
        // Applies the original verb and body to the builder, so the rebuilt request keeps its
        // method and payload along with the new headers.
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * header() replaces any value the caller already set under the same name instead of adding a
     * second one. The version, device id and access token are read on each request, so a changed
     * token is sent from the next call on.
     */
    private Request.Builder appendDefaultHeaders(Request originalRequest) {
        // The agent is the fixed prefix, a space and the version; for example, version 4.1 ends
        // the value with " 4.1".
        String userAgent = String.format("MeuNextelAndroid %s", VersionUtils.getApplicationVersionWithoutSuffix());
        return originalRequest.newBuilder()
                .header("Content-Type", "text/plain")
                .header("Accept", "application/json")
                .header("token", "YOUR_SERVER_TOKEN")
                .header("Device-Id", deviceIdInteractor.getDeviceId())
                .header("channel", "Mobile")
                .header("User-Agent", userAgent)
                .header("Authorization", AccessTokenConfig.getAccessToken());
    }
}
