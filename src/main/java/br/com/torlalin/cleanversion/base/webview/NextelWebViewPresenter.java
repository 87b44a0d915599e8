/*
 * Connects the web view screen to page events. Building it binds it to the view, start triggers
 * web view setup, page start and finish toggle loading, and errors are only logged.
 */
package br.com.torlalin.cleanversion.base.webview;

import android.util.Log;

public class NextelWebViewPresenter implements NextelWebViewContract.Presenter {

    private NextelWebViewContract.View view;

    public static NextelWebViewContract.Presenter newInstanceWithView(NextelWebViewContract.View view) {
        return new NextelWebViewPresenter(view);
    }

    private NextelWebViewPresenter(NextelWebViewContract.View view) {
        this.view = view;
        // Registers itself on the view at construction, so the view has a presenter before any
        // start call.
        initPresenter();
    }

    private void initPresenter() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.startWebView();
    }

    @Override
    public void onPageStarted() {
        view.showLoading();
    }

    @Override
    public void onPageFinished() {
        view.hideLoading();
    }

    @Override
    public void onPageError() {
        // Loading is not hidden here, so a failed load relies on onPageFinished to clear it.
        Log.d(getClass().getSimpleName(), "Error!");
    }
}
