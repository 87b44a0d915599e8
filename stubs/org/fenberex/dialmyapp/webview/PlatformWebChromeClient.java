// Stand-in for the DialMyApp SDK's PlatformWebChromeClient (SDK present only in part): Cordova's chrome
// client, showing the SDK's name as the title of the pages' dialogs.
package org.fenberex.dialmyapp.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class PlatformWebChromeClient extends SystemWebChromeClient {
    private final String appName;

    public PlatformWebChromeClient(Context context, String appName, CordovaPreferences preferences, SystemWebViewEngine engine) {
        super(engine);
        this.appName = appName;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(appName)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .show();
        return true;
    }
}
