// Stand-in for the DialMyApp SDK's RESTClient (SDK present only in part): builds requests to the SDK's API
// server (RestClientConfiguration's host, or backend.url, see CommonHttpRequest).
package org.fenberex.dialmyapp.rest;

import android.content.Context;

import org.fenberex.dialmyapp.api.RestClientConfiguration;
import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;

public class RESTClient extends AppAware<BaseApplication> {

    public RESTClient(Context context) {
        super(context, "RESTClient");
    }

    public <T> CommonHttpRequest<T> createRequestWithoutHandler(CommonHttpRequest.Method method, String pathOrUrl, AbstractStringResponseParser<T> parser) {
        return createRequestWithoutHandler(method, pathOrUrl, parser, false);
    }

    /**
     * pathOrUrl is a full address, or a path on the API server. With identified, the device id
     * goes along in the x-dma-id header.
     */
    public <T> CommonHttpRequest<T> createRequestWithoutHandler(CommonHttpRequest.Method method, String pathOrUrl, AbstractStringResponseParser<T> parser, boolean identified) {
        String url = pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")
                ? pathOrUrl : "https://" + RestClientConfiguration.getAPIServerHost(application) + pathOrUrl;
        CommonHttpRequest<T> request = new CommonHttpRequest<>(method, url, parser, application.getSharedExecutor().getExecutor());
        if (identified) {
            request.addHeader("x-dma-id", application.getDeviceId_2());
        }
        return request;
    }
}
