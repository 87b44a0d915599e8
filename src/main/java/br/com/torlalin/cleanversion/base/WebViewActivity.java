/*
 * Opens a WebView screen for a URL, with a toolbar title and an optional callback on back. The
 * presentFrom methods build the launching Intent and set a listener held in a static field, so
 * every instance shares it. onCreate picks the title after the base class has set up the layout,
 * and onBackPressed runs the listener before the default back handling.
 */
package br.com.torlalin.cleanversion.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvActivityWebviewBinding;

public class WebViewActivity extends BaseWebView<CvActivityWebviewBinding> {

    public static final String TITLE_STR = "title_str";
    public static final String TITLE_ID = "title_id";

    /**
     * Static, so it outlives any one activity and each presentFrom call overwrites it. The
     * overload without a listener sets it to null, so a listener from an earlier launch never
     * fires.
     */
    private static OnBackPressedListener onBackListener;

    public static void presentFrom(Activity activity, String url, Integer titleID) {
        onBackListener = null;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra(TITLE_ID, titleID);
        activity.startActivity(intent);
    }

    public static void presentFrom(Activity activity, String url, Integer titleID, OnBackPressedListener listener) {
        onBackListener = listener;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra(TITLE_ID, titleID);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_webview;
    }

    @Override
    protected WebView getWebviewContent() {
        return binding.webviewContent;
    }

    @Override
    protected LinearLayout getErrorContentHolder() {
        return binding.errorContentHolder;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A resource id above -1 wins over the TITLE_STR text. With no id extra, the default -1
        // keeps the string extra as the title.
        Integer titleID = getIntent().getIntExtra(TITLE_ID, -1);
        String title = getIntent().getStringExtra(TITLE_STR);

        if (titleID > -1) {
            title = getResources().getString(titleID);
        }

        setSupportActionBar(binding.webviewToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (onBackListener != null) {
            onBackListener.onBackPressed();
        }
        super.onBackPressed();
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
