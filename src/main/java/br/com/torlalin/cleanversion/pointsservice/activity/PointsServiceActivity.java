/*
 * Shows the points-service web page inside a WebView, driven by a presenter through
 * PointServiceContract. The presenter is started in onCreate and calls back to load the toolbar or
 * the WebView, or to toggle loading and error states. Those callbacks switch three layout
 * containers, first hiding all of them. Pending presenter requests are cancelled when the activity
 * is destroyed.
 */
package br.com.torlalin.cleanversion.pointsservice.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.ActivityPointsServiceBinding;
import br.com.torlalin.cleanversion.pointsservice.ErrorFragment;
import br.com.torlalin.cleanversion.pointsservice.contract.PointServiceContract;
import br.com.torlalin.cleanversion.pointsservice.presenter.PointsServicePresenter;

import java.util.Map;

public class PointsServiceActivity extends BaseActivity<ActivityPointsServiceBinding> implements PointServiceContract.View {

    PointServiceContract.Presenter presenter;
    LinearLayout containerLoading, containerError, containerContent;

    /**
     * The containers are looked up before the presenter starts, because the view callbacks it may
     * trigger read these fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        containerLoading = findViewById(R.id.container_loading);
        containerError = findViewById(R.id.container_error);
        containerContent = findViewById(R.id.container_content);
        this.presenter = createPresenter();
        this.presenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_points_service;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void onLoadToolbar() {
        setupToolbar();
    }

    /**
     * Returning false from shouldOverrideUrlLoading keeps every link loading inside this WebView.
     * The header map is sent with this initial load.
     */
    @Override
    public void onLoadWebView(String url, Map<String, String> header) {
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        setWebSettings(webView);
        webView.loadUrl(url, header);
    }

    /**
     * Enables JavaScript and DOM storage, and stores the app cache in the app's cache directory.
     * LOAD_DEFAULT lets HTTP cache rules decide when cached content is used.
     */
    private void setWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().toString());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Adds a new ErrorFragment to the error container on each call.
     */
    @Override
    public void displayError() {
        hideContainers();
        containerContent.setVisibility(View.GONE);
        containerError.setVisibility(View.VISIBLE);
        getSupportFragmentManager()
                .beginTransaction()
                .add(
                        R.id.container_error,
                        new ErrorFragment(),
                        "error"
                )
                .commit();
    }

    /**
     * showLoad and hideLoad come from BaseActivity and receive the loading and content container
     * ids.
     */
    @Override
    public void onShowLoading() {
        hideContainers();
        showLoad(R.id.container_loading, R.id.container_content);
    }

    @Override
    public void onHideLoading() {
        hideContainers();
        hideLoad(R.id.container_loading, R.id.container_content);
    }

    @Override
    public PointServiceContract.Presenter createPresenter() {
        return new PointsServicePresenter(this);
    }

    private void hideContainers() {
        containerLoading.setVisibility(View.GONE);
        containerError.setVisibility(View.GONE);
        containerContent.setVisibility(View.GONE);
    }

    /**
     * Cancels presenter requests before super.onDestroy, while the activity is being torn down.
     */
    @Override
    protected void onDestroy() {
        presenter.cancelAllRequests();
        super.onDestroy();
    }
}
