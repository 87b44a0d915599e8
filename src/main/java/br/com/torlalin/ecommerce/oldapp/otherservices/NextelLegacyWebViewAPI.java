/*
 * Static entry points that open the shared web view activity, one for each service. Each takes its
 * title and page address from string resources.
 */
package br.com.torlalin.ecommerce.oldapp.otherservices;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.ecommerce.concrete.R;

/**
 * Opens the pages of the services that the application shows on the web.
 */
public class NextelLegacyWebViewAPI {

    private NextelLegacyWebViewAPI() {
    }

    public static void startCoverageWebView(Activity activity) {
        start(activity, R.string.feature_name_coverage, R.string.legacy_coverage_url);
    }

    public static void startRechargeCreditsWebView(Activity activity) {
        start(activity, R.string.feature_name_credits_purchase, R.string.legacy_recharge_credits_url);
    }

    /**
     * The title goes to the builder as a resource id, while the address is resolved to a string
     * here from the activity's resources.
     */
    private static void start(Activity activity, int titleRes, int urlRes) {
        activity.startActivity(new NextelWebViewActivity.Builder()
                .withTitle(titleRes)
                .withUrl(activity.getString(urlRes))
                .buildIntent(activity));
    }
}
