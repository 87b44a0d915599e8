/*
 * A lazily created single instance that forwards each screen name to the analytics returned by
 * NewApplicationConfig. Those reach the application's analytics at call time.
 */
package br.com.torlalin.ecommerce.newapp.analytics;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;

/**
 * Screen views of the application's screens, sent through the application's analytics.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void sendScreen(String screenName) {
        NewApplicationConfig.getAnalytics().sendScreen(screenName);
    }
}
