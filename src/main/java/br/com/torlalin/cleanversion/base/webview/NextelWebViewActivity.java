/*
 * Hosts one web view whose title, colors, URL, bottom bar and start action come from a
 * serializable details model in the launching intent, built with the nested Builder. onCreate
 * creates the presenter, which registers itself through setPresenter. onStart asks the presenter
 * to start, and the presenter calls back startWebView, which configures settings, applies the
 * details, loads the URL and runs the start action. The web view client reports page events to the
 * presenter, which shows or hides the loading view. Both system back and the bottom bar's back
 * button walk the web view history before closing the screen.
 */
package br.com.torlalin.cleanversion.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.base.webview.model.WebViewAction;
import br.com.torlalin.cleanversion.base.webview.model.WebViewDetailsModel;
import br.com.torlalin.cleanversion.databinding.ActivityBaseWebViewBinding;

public class NextelWebViewActivity extends BaseActivity<ActivityBaseWebViewBinding> implements NextelWebViewContract.View {

    private static final String WEB_VIEW_DETAILS_KEY = "WEB_VIEW_DETAILS_KEY";

    /**
     * Set only by the presenter constructor during onCreate; onStart depends on this having
     * happened, or presenter.start() would throw NullPointerException.
     */
    private NextelWebViewContract.Presenter presenter;

    /**
     * Private, so callers get intents only through Builder.buildIntent; the model must be
     * Serializable for putExtra.
     */
    private static Intent createIntentWithDetails(Context context, WebViewDetailsModel webViewDetails) {
        Intent intent = new Intent(context, NextelWebViewActivity.class);
        intent.putExtra(WEB_VIEW_DETAILS_KEY, webViewDetails);
        return intent;
    }

    @Override
    public void setPresenter(NextelWebViewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned presenter is discarded; it stays referenced because its constructor stores
        // itself here through setPresenter.
        NextelWebViewPresenter.newInstanceWithView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to the activity sets up the web view again,
        // reloads the URL and runs the start action again.
        presenter.start();
    }

    @Override
    public void startWebView() {
        setupWebSettings();
        WebViewDetailsModel webViewDetails = getWebViewDetails();
        initWithDetails(webViewDetails);
        // Runs right after loadUrl is requested, so the page may still be loading when the action
        // executes.
        webViewDetails.getActionWhenStarts().execute();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        WebSettings settings = binding.webWiew.getSettings();
        // Cache files go under the activity's cache directory; LOAD_DEFAULT uses cached resources
        // when they have not expired.
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().toString());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    private void initWithDetails(WebViewDetailsModel webViewDetails) {
        setupToolbar(webViewDetails);
        setupWebView(webViewDetails);
        setupBottomBar(webViewDetails);
    }

    private void setupWebView(WebViewDetailsModel webViewDetails) {
        // The presenter is the page listener, so page start and finish reach showLoading and
        // hideLoading through it.
        binding.webWiew.setWebViewClient(new NextelWebViewClient(presenter));
        binding.webWiew.loadUrl(webViewDetails.getUrl());
    }

    private void setupToolbar(WebViewDetailsModel webViewDetails) {
        setTitle(webViewDetails.getTitle());
        binding.toolbar.setTitleTextColor(getColorInt(webViewDetails.getTitleColor()));
        binding.toolbar.setBackgroundColor(getColorInt(webViewDetails.getToolbarColor()));
    }

    private void setupBottomBar(WebViewDetailsModel webViewDetails) {
        // GONE rather than INVISIBLE, so a disabled bar takes no layout space.
        binding.bottomBar.setVisibility(webViewDetails.getBottomBarEnabled() ? View.VISIBLE : View.GONE);
        binding.bottomBar.setOnBackClickListener(view -> goBackWebViewOrFinishActivity());
        binding.bottomBar.setOnForwardClickListener(view -> goForwardWebView());
        binding.bottomBar.setOnRefreshClickListener(view -> binding.webWiew.reload());
    }

    private WebViewDetailsModel getWebViewDetails() {
        Intent intent = getIntent();
        // An intent without this extra, such as a plain new Intent for this class, falls back to
        // the model's default values.
        if(intent.hasExtra(WEB_VIEW_DETAILS_KEY)) {
            // Assumes the extra is a details model; any other Serializable stored under this key
            // would throw ClassCastException.
            return (WebViewDetailsModel) intent.getSerializableExtra(WEB_VIEW_DETAILS_KEY);
        }
        return new WebViewDetailsModel(); // Return with default values
    }

    @ColorInt
    private int getColorInt(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoading(this, true);
    }

    @Override
    public void hideLoading() {
        binding.loadingView.hideLoading();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void onBackPressed() {
        goBackWebViewOrFinishActivity();
    }

    /**
     * For example, after moving from page A to page B, the first back press returns to A and the
     * second stops any load and closes the screen.
     */
    private void goBackWebViewOrFinishActivity() {
        if (binding.webWiew.canGoBack()) {
            binding.webWiew.goBack();
        } else {
            binding.webWiew.stopLoading();
            finish();
        }
    }

    private void goForwardWebView() {
        if(binding.webWiew.canGoForward()) {
            binding.webWiew.goForward();
        }
    }

    /**
     * Each with method changes one shared model and returns this for chaining; any field left
     * unset keeps the model's default.
     */
    public static class Builder {

        private WebViewDetailsModel details;

        public Builder() {
            details = new WebViewDetailsModel();
        }

        public Builder withTitle(@StringRes int titleRes) {
            details.setTitle(titleRes);
            return this;
        }

        public Builder withTitleColor(@ColorRes int titleColorRes) {
            details.setTitleColor(titleColorRes);
            return this;
        }

        public Builder withToolbarColor(@ColorRes int toolbarColor) {
            details.setToolbarColor(toolbarColor);
            return this;
        }

        public Builder withUrl(String url) {
            details.setUrl(url);
            return this;
        }

        /**
         * Only turns the bar on; without this call the model's default decides visibility.
         */
        public Builder withBottomBarEnabled() {
            details.setBottomBarEnabled(true);
            return this;
        }

        public Builder withActionWhenStart(WebViewAction webViewAction) {
            details.setActionWhenStarts(webViewAction);
            return this;
        }

        public Intent buildIntent(Context context) {
            return createIntentWithDetails(context, details);
        }
    }
}
