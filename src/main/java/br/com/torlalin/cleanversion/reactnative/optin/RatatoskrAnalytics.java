/*
 * Analytics wrapper for the Ratatoskr opt-in flow that reports tracking as always enabled.
 * getInstance lazily builds one shared instance from the first context it receives and ignores
 * later ones. The public constructor that takes an interactor builds a separate instance that is
 * not cached.
 */
package br.com.torlalin.cleanversion.reactnative.optin;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class RatatoskrAnalytics extends BaseAnalytics {

    private static RatatoskrAnalytics instance;

    private RatatoskrAnalytics(@NonNull Context context) {
        super(context);
    }

    public RatatoskrAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }

    public static RatatoskrAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new RatatoskrAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
