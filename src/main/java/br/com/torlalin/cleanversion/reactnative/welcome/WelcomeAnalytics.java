/*
 * Analytics for the welcome flow, built on BaseAnalytics with tracking always switched on. A
 * lazily created static instance serves callers that only have a Context, and the public
 * two-argument constructor lets an AnalyticsInteractor be passed in directly.
 */
package br.com.torlalin.cleanversion.reactnative.welcome;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class WelcomeAnalytics extends BaseAnalytics {
    private static WelcomeAnalytics instance;

    private WelcomeAnalytics(@NonNull Context context) {
        super(context);
    }

    public WelcomeAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }


    /**
     * The first caller's Context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static WelcomeAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new WelcomeAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
