/*
 * Analytics wrapper for the Valkyrie portability flow that reports tracking as always enabled.
 * getInstance lazily creates one shared instance bound to the first context passed and ignores
 * later contexts. The public constructor taking an AnalyticsInteractor yields an independent,
 * uncached instance.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class ValkyrieAnalytics extends BaseAnalytics {

    private static ValkyrieAnalytics instance;

    private ValkyrieAnalytics(@NonNull Context context) {
        super(context);
    }

    public ValkyrieAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }

    public static ValkyrieAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new ValkyrieAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
