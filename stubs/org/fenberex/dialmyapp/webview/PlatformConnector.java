// Stand-in for the DialMyApp SDK's PlatformConnector (SDK present only in part): the page's bridge to the
// SDK (window.__LucyConnector__): the values the screen shares with the page and the push that opened it.
package org.fenberex.dialmyapp.webview;

import android.webkit.JavascriptInterface;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformConnector {
    private final BaseApplication application;
    private final JSONObject pushData;
    private final Map<String, String> sharedProps = new ConcurrentHashMap<>();

    public PlatformConnector(BaseApplication application, JSONObject pushData) {
        this.application = application;
        this.pushData = pushData;
    }

    /** A null value removes the property. */
    public void setSharedProp(String key, Object value) {
        if (value == null) {
            sharedProps.remove(key);
        } else {
            sharedProps.put(key, String.valueOf(value));
        }
    }

    @JavascriptInterface
    public String getSharedProp(String key) {
        return sharedProps.get(key);
    }

    @JavascriptInterface
    public String getPushData() {
        return pushData == null ? null : pushData.toString();
    }

    @JavascriptInterface
    public String getDeviceId() {
        return application.getDeviceId_2();
    }
}
