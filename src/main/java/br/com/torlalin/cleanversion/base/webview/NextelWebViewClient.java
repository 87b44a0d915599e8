/*
 * Passes page start, finish and error callbacks to a listener after the default WebViewClient
 * handling runs.
 */
package br.com.torlalin.cleanversion.base.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NextelWebViewClient extends WebViewClient {

    /**
     * Must not be null; each callback calls it without a check.
     */
    private OnPageStateChangeListener listener;

    public NextelWebViewClient(OnPageStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        listener.onPageError();
    }

    interface OnPageStateChangeListener {
        void onPageStarted();
        void onPageFinished();
        void onPageError();
    }
}
