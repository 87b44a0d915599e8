/*
 * Opens a page from the app's API server in a WebView, with a toolbar title taken from the intent.
 * The page path comes from the intent's "uri" extra and the title from its "title" extra.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.controller.api.ApiClient;
import br.com.torlalin.ecommerce.concrete.ui.activity.base.BaseActivity;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String uri = getIntent()
                .getStringExtra("uri");

        final String title = getIntent()
                .getStringExtra("title");

        // The extra is joined straight onto the API client's base URL, so it has to be a path
        // relative to that base.
        final String url = ApiClient.getClientInstance().getBaseUrl()
                + uri;

        final Map<String, String> headers = new HashMap<>();
        // The access token goes along as a bearer Authorization header, passed as extra headers on
        // this loadUrl request.
        headers.put("Authorization", "Bearer " + ClientConfig.getAccessToken());

        mWebView.loadUrl(url, headers);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int contentView() {
        return R.layout.activity_webview;
    }

}
