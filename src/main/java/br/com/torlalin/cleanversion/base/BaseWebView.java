/*
 * Loads the URL passed in the launching intent into a WebView supplied by the subclass, sending an
 * Authorization header built from the session access token. A WebViewClient watches for load
 * errors. On an error it hides the WebView, shows the error holder and puts an ErrorFragment with
 * a retry action into the container with id error_content_holder. Lifecycle callbacks keep
 * isShowing up to date, and the client reads it to choose between committing the fragment now and
 * setting errorPending so that onResume adds it later.
 */
package br.com.torlalin.cleanversion.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebView<T extends ViewDataBinding> extends BaseActivity<T> {

    /**
     * Intent extra key read once in onCreate; its string value becomes url for every load,
     * including retries.
     */
    public static final String URL_EXTRA = "URL";

    /**
     * Fixed in onCreate and reused by each loadUrl call, so a retry reloads the same address.
     */
    private String url;
    private FragmentManager supportFragmentManager;
    /**
     * True from onStart/onResume until onPause/onStop; the error client reads it to decide whether
     * a fragment transaction may be committed now.
     */
    private boolean isShowing;
    /**
     * Set only by the error client while the activity is not showing; onResume clears it before
     * adding the fragment, so one pending error yields one fragment.
     */
    private boolean errorPending;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = getIntent().getStringExtra(URL_EXTRA);
        // The load is requested, then the error client is installed, then the settings are
        // applied.
        loadUrl();
        showErrorMessage();
        setWebViewSettings();
        isShowing = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
        if (errorPending) {
            errorPending = false;
            // Same fragment and retry action as the immediate path in the error client, now
            // committed once the activity is resumed.
            addFragment(
                    new ErrorFragment()
                            .retry(v -> tryLoadPage()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    /**
     * Both hooks are called on every load, error and retry, not once, so they should return the
     * same views each time.
     */
    protected abstract WebView getWebviewContent();
    protected abstract LinearLayout getErrorContentHolder();

    /**
     * Enables JavaScript and DOM storage, and allows pinch zoom while hiding the on-screen zoom
     * buttons.
     */
    private void setWebViewSettings() {
        WebSettings webSettings = getWebviewContent().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
    }

    private void showErrorMessage() {
        getWebviewContent().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The views are swapped even when the activity is not showing. Only the fragment
                // transaction is deferred until onResume, because committing after the state is
                // saved throws IllegalStateException.
                getWebviewContent().setVisibility(View.GONE);
                getErrorContentHolder().setVisibility(View.VISIBLE);
                if (isShowing) {
                    addFragment(
                            new ErrorFragment()
                                    .retry(v -> tryLoadPage()));
                } else {
                    errorPending = true;
                }
            }
        });
    }

    /**
     * A new header map is built on each call, so every load, including a retry, carries the value
     * getAuthorizationHeader returns at that moment.
     */
    private void loadUrl() {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", getAuthorizationHeader());
        getWebviewContent().loadUrl(url, extraHeaders);
    }

    /**
     * Public and non-final, so a subclass can override the header value sent with every load.
     */
    public String getAuthorizationHeader() {
        return SessionUtils.getAccessToken(this);
    }

    /**
     * Retry reloads the page and replaces the client. The new client shows the WebView again and
     * puts the error-handling client back only if no error was reported, and its flag is never
     * reset. A failure here leaves the error view in place and adds no new fragment.
     */
    private void tryLoadPage() {
        loadUrl();
        getWebviewContent().setWebViewClient(new WebViewClient() {
            boolean error = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!error) {
                    getErrorContentHolder().setVisibility(View.GONE);
                    getWebviewContent().setVisibility(View.VISIBLE);
                    showErrorMessage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                error = true;
            }
        });
    }

    private void addFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    /**
     * With replace true, which both callers use, a later error swaps out the fragment already in
     * the container instead of stacking a second one; both branches use the tag content_holder.
     */
    private void addFragment(Fragment fragment, Boolean replace) {
        FragmentTransaction transaction = supportFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(R.id.error_content_holder, fragment, "content_holder");
        } else {
            transaction.add(R.id.error_content_holder, fragment, "content_holder");
        }
        transaction.commit();
    }

    /**
     * Fetches the activity's support fragment manager on first use and caches it for later
     * transactions.
     */
    private FragmentManager supportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = getSupportFragmentManager();
        }
        return supportFragmentManager;
    }
}
