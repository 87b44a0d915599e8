package br.com.torlalin.cleanversion;

import android.annotation.SuppressLint;
import android.content.Context;

import br.com.torlalin.cleanversion.analytics.GAProxy;

/**
 * Process-wide holder of the application Context and of the GAProxy the screens send their
 * analytics through. The Application sets both in onCreate, before any screen or repository runs.
 */
public class CleanVersionApplicationConfig {

    /**
     * The application context, never an Activity, so holding it statically leaks nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;

    private static GAProxy analytics;

    private CleanVersionApplicationConfig() {
    }

    public static void init(Context context, GAProxy analyticsProxy) {
        applicationContext = context.getApplicationContext();
        analytics = analyticsProxy;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static GAProxy getAnalytics() {
        return analytics;
    }
}
