// Stand-in for the DialMyApp SDK's PlatformWebViewClient (SDK present only in part): Cordova's web view
// client, which also serves the pages' wellknown files (WellknownManager) from the device.
package org.fenberex.dialmyapp.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.company.WellknownManager;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;

public class PlatformWebViewClient extends SystemWebViewClient {
    private final WebViewActivity activity;

    public PlatformWebViewClient(WebViewActivity activity, CordovaPreferences preferences) {
        super(new SystemWebViewEngine(activity, preferences));
        this.activity = activity;
        ((SystemWebView) parentEngine.getView()).setWebViewClient(this);
    }

    public SystemWebViewEngine getViewEngine() {
        return parentEngine;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (WellknownManager.isWellknownHttpUrl(url) || WellknownManager.isWellknownZipUrl(url)) {
            BaseApplication application = InjectingRef.getApplicationInstance(activity);
            byte[] content = application == null ? null : application.get(WellknownManager.class).getStream(url);
            if (content != null) {
                String type = URLConnection.guessContentTypeFromName(request.getUrl().getLastPathSegment());
                return new WebResourceResponse(type != null ? type : "application/octet-stream", "UTF-8", new ByteArrayInputStream(content));
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
