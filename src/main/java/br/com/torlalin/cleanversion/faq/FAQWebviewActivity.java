/*
 * Shows help pages in a WebView, driven by FAQWebviewPresenter. onCreate builds the presenter.
 * onResume calls presenter.start only while nothing is loaded, and start calls back setupContents
 * to configure the WebView and toolbar and load either the url extra or the flag-selected base
 * URL. During navigation, ticket links open the native billing ticket screen, valid internal deep
 * links run in the app, and non-network schemes go to another app. Back walks the WebView history
 * until another app has been opened.
 */
package br.com.torlalin.cleanversion.faq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.attendance.activity.BillingRequestTicketActivity;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityFaqwebviewBinding;
import br.com.torlalin.cleanversion.deeplink.DeepLink;

public class FAQWebviewActivity
        extends BaseActivity<CvActivityFaqwebviewBinding>
        implements FAQWebviewContract.View {

    /**
     * Request code checked in onActivityResult. A RESULT_CANCELED result for it closes this screen
     * only when pageInStack is above zero.
     */
    public static final int SHOULD_CLOSE_PAGE = 10;
    public static final String PAGE_NUMBER = "pageNumber";
    public static final String WEBVIEW_URL = "url";
    private static final String NAVIGATION_TREE = "navigationTree=";
    private static final String OPEN_TICKET = "openTicket=true";
    private FAQWebviewContract.Presenter presenter;
    private String faqUrl;
    /**
     * Set once another app is launched and never reset, so from then on back and the up arrow
     * finish the activity.
     */
    private boolean backShouldBeBlocked = false;
    /**
     * Taken from the PAGE_NUMBER extra, and 0 when the default URL is loaded.
     */
    private int pageInStack;

    public static void start(Context context) {
        final Intent intent = new Intent(context, FAQWebviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * No PAGE_NUMBER extra is added, so Bundle.getInt yields 0 for pageInStack.
     */
    public static void startFromLink(Context context, String url) {
        final Intent intent = new Intent(context, FAQWebviewActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faqUrl = getFaqUrl();
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        presenter = new FAQWebviewPresenter(this);
    }

    private String getFaqUrl() {
        return FAQConstants.currentFaqUrl();
    }

    @Override
    public void onBackPressed() {
        goBackPreviousOrFinishActivity();
    }

    @Override
    public void setPresenter(FAQWebviewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_faqwebview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null URL means nothing has loaded yet, so the full setup runs. On later resumes only
        // the screen-view event is resent and the current page is kept.
        if (binding.webView.getUrl() == null) {
            presenter.start();
        } else {
            presenter.screenAnalyticsTracker();
        }
    }

    private void goBackPreviousOrFinishActivity() {
        if (binding.webView.canGoBack() && !backShouldBeBlocked) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when this activity was opened as a nested page.
        if(requestCode == SHOULD_CLOSE_PAGE && resultCode == Activity.RESULT_CANCELED) {
            if(pageInStack > 0) {
                finish();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebview() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The ticket check runs first, so a URL containing openTicket=true goes to the
                // native ticket screen even if it is also a valid deep link.
                if (url.contains(OPEN_TICKET)) {
                    goToBillingRequestTicketScreen(url); // Caso seja a tela para abertura de chamado de fatura, abrir tela nativa
                    return true;
                } else if (DeepLink.isValidInternalDeepLink(url)) {
                    invokeInternalDeeplink(url);
                    return true;
                }

                // Returning false lets the WebView load http and https pages itself. Any other
                // scheme is handed to redirectToExternalDeeplink, which always returns true, so
                // the WebView never tries to load it.
                return URLUtil.isNetworkUrl(url) ? false : redirectToExternalDeeplink(url);
            }
        });

        setWebSettings();
    }

    /**
     * If no activity can handle the intent, the exception is swallowed and the link is still
     * consumed. backShouldBeBlocked is set only when the launch succeeds.
     */
    private boolean redirectToExternalDeeplink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            backShouldBeBlocked = true;
        } catch (Exception e) {
            return true;
        }

        return true;
    }

    private void invokeInternalDeeplink(String deeplink) {
        Uri uri = Uri.parse(deeplink);
        DeepLink.byPathOrAct(uri).execute(FAQWebviewActivity.this, uri);
    }

    private void trackEventOnShowDialog() {
        new Analytics.Build()
                .trackEvent("FAQ: OpenAttendanceEmployeeDialog View")
                .build(this);
    }

    private void goToBillingRequestTicketScreen(String url) {
        // Everything after the key to the end of the URL is kept, so navigationTree has to be the
        // last parameter. With "…openTicket=true&navigationTree=a/b", the substring starts at
        // index + 15 and yields "a/b".
        int navigationTreeIndex = url.indexOf(NAVIGATION_TREE);
        String navigationTree = url.substring(navigationTreeIndex + NAVIGATION_TREE.length(), url.length());
        Intent intent = new Intent(this, BillingRequestTicketActivity.class);
        intent.putExtra("NAVIGATION_TREE_EXTRA", navigationTree);
        startActivity(intent);
        // Finishing here means back from the ticket screen does not return to the help page.
        finish();
    }

    private void setWebSettings() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getCacheDir().toString());
        // This runs after onCreate and just before loadUrl, so LOAD_DEFAULT replaces the
        // LOAD_NO_CACHE set in onCreate.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.faq_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow shares back's logic, including the history walk and the block flag.
        binding.toolbar.setNavigationOnClickListener(view -> goBackPreviousOrFinishActivity());
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    /**
     * Called from the presenter's start. A non-null url extra takes priority over faqUrl, and
     * PAGE_NUMBER is read only together with it. The client and settings are installed before
     * loadUrl runs.
     */
    @Override
    public void setupContents() {
        setupWebview();
        setToolbar();

        String webViewUrl;
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getString(WEBVIEW_URL) != null) {
            webViewUrl = bundle.getString(WEBVIEW_URL);
            pageInStack = bundle.getInt(PAGE_NUMBER);
        } else {
            webViewUrl = faqUrl;
            pageInStack = 0;
        }

        binding.webView.loadUrl(webViewUrl);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

}
