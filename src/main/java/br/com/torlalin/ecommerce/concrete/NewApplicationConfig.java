package br.com.torlalin.ecommerce.concrete;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.ecommerce.concrete.application.AnalyticsProxy;

/**
 * The e-commerce module's view of the application: the same Context and analytics that the
 * application sets in {@link CleanVersionApplicationConfig}, and the flavor its API client is
 * built for.
 */
public class NewApplicationConfig {

    /**
     * Neither "development" nor "mock", so the API client uses its https base URL.
     */
    private static final String APP_FLAVOR = "production";

    /**
     * Forwards to the application's analytics at each call, so it can be taken before the
     * application has set them.
     */
    private static final AnalyticsProxy ANALYTICS = new AnalyticsProxy() {
        @Override
        public void sendScreen(String screenName) {
            CleanVersionApplicationConfig.getAnalytics().sendScreen(screenName);
        }

        @Override
        public void track(String category, String action, String label) {
            CleanVersionApplicationConfig.getAnalytics().track(category, action, label);
        }
    };

    private NewApplicationConfig() {
    }

    public static Context getApplicationContext() {
        return CleanVersionApplicationConfig.getApplicationContext();
    }

    public static String getAppFlavor() {
        return APP_FLAVOR;
    }

    public static AnalyticsProxy getAnalytics() {
        return ANALYTICS;
    }
}
