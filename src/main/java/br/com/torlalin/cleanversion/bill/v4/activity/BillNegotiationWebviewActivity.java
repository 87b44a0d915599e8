/*
 * Shows the bill negotiation page in a WebView and chooses the URL from the session's user type.
 * setupContents is a contract callback that configures the WebView and toolbar and then loads the
 * page. The presenter is created in onCreate and started on every onResume. Back navigation, from
 * either the system back key or the toolbar arrow, first steps through the WebView history and
 * finishes the activity only when no earlier page remains.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.v4.presenter.BillNegotiationWebviewContract;
import br.com.torlalin.cleanversion.bill.v4.presenter.BillNegotiationWebviewPresenter;
import br.com.torlalin.cleanversion.databinding.CvActivityBillNegotiationBinding;
import br.com.torlalin.cleanversion.util.SessionUtils;

/**
 *	Bill negotiation webview
 */

public class BillNegotiationWebviewActivity extends BaseActivity<CvActivityBillNegotiationBinding> implements BillNegotiationWebviewContract.View {
    /**
     * Request code checked in onActivityResult; a cancelled result for it finishes this screen
     * when pageInStack is above zero.
     */
    public static final int SHOULD_CLOSE_PAGE = 10;
    private BillNegotiationWebviewContract.Presenter presenter;
    /**
     * Reset to 0 each time setupContents loads the page.
     */
    private int pageInStack;

    /**
     * Starts the screen without extras; the URL is resolved later from the session, not from the
     * intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BillNegotiationWebviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If setupContents runs after this point, setWebSettings replaces this cache mode with
        // LOAD_DEFAULT.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        presenter = new BillNegotiationWebviewPresenter(this);
    }

    @Override
    public void onBackPressed() {
        goBackPreviousOrFinishActivity();
    }

    @Override protected int getLayoutResId() {
        return R.layout.cv_activity_bill_negotiation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    private void goBackPreviousOrFinishActivity() {
        // canGoBack is true only when the WebView has earlier pages in its history, so going back
        // there keeps the user inside the negotiation flow.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SHOULD_CLOSE_PAGE && resultCode == RESULT_CANCELED && pageInStack > 0) {
            finish();
        }
    }

    protected void setupWebview() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning false lets the WebView load each navigated URL itself rather than passing
            // it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        setWebSettings();
    }

    private void setWebSettings() {
        WebSettings webSettings = binding.webView.getSettings();

        // Enables the app cache, stored under the app's cache directory, together with JavaScript
        // and DOM storage for the loaded page.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().toString());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.bill_negotiation_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow uses the same back logic as onBackPressed.
        binding.toolbar.setNavigationOnClickListener(v -> goBackPreviousOrFinishActivity());
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void setupContents() {

        setupWebview();
        setToolbar();

        getIntent().getExtras();
       String url = getUrlByUserType();
        pageInStack = 0;

        binding.webView.loadUrl(url);
    }

    private String getUrlByUserType() {
        // PJ users get their own URL resource; every other user type gets the default one.
        if (SessionUtils.userTypeIsPJ()) {
           return getString(R.string.bill_negotiation_url_pj);
        }else{
            return getString(R.string.bill_negotiation_url);
        }
    }

    @Override
    public void setPresenter(BillNegotiationWebviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
