/*
 * Hosts a bill services web page inside BaseWebView and supplies its layout, WebView and error
 * holder from the binding. After the base class creates the screen, it wires the back arrow to
 * close it. It also makes the status bar transparent, with an overlay view sized to match the bar.
 */
package br.com.torlalin.cleanversion.bill.v4.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseWebView;
import br.com.torlalin.cleanversion.databinding.CvBillServicesWebviewActivityBinding;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class BillServiceWebViewActivity extends BaseWebView<CvBillServicesWebviewActivityBinding> {

	protected String url;


		/**
		 * Puts the URL under the "URL" extra and opens the screen with startActivity, so no result
		 * comes back to the caller.
		 */
		public static void presentFrom(Activity presentingActivity, String url, Integer requestCode) {
		Intent intent = new Intent(presentingActivity, BillServiceWebViewActivity.class);
		intent.putExtra("URL", url);

		presentingActivity.startActivity(intent);

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.cv_bill_services_webview_activity;
	}

	@Override protected WebView getWebviewContent() {
		return binding.billServicesWebviewContent;
	}

	@Override protected LinearLayout getErrorContentHolder() {
		return binding.errorContentHolder;
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setListeners();
		setTransparentStatusBar();
	}

	private void setListeners() {
		ImageView backToSummaryArrow = findViewById(R.id.bill_services_webview_back);
		// The back arrow finishes this activity and returns to the screen that opened it.
		backToSummaryArrow.setOnClickListener(v -> this.finish());
	}

	private void setTransparentStatusBar() {
		// The status bar colour, layout flags and overlay height change only on Lollipop and
		// later; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(Color.TRANSPARENT);

			// Lets the content draw behind the status bar.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

			// We also need to change the height of the alpha view to match the status bar height.
			View statusBarAlphaView = binding.billServicesWebviewStatusbarOverlay;
			ViewGroup.LayoutParams layoutParams = statusBarAlphaView.getLayoutParams();
			layoutParams.height = ViewUtils.getStatusBarHeight(this);
			statusBarAlphaView.setLayoutParams(layoutParams);
		}
	}

}
