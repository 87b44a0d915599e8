/*
 * Analytics helper for the help feature, with tracking always enabled. getInstance lazily creates
 * one shared instance from the first context passed in, while the public two-argument constructor
 * builds separate instances with a given interactor.
 */
package br.com.torlalin.cleanversion.getHelp;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class GetHelpAnalytics extends BaseAnalytics {

    private static GetHelpAnalytics instance;

    private GetHelpAnalytics(@NonNull Context context) {
        super(context);
    }
    public GetHelpAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }

    /**
     * Later calls return the cached instance and ignore their context argument.
     */
    public static GetHelpAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GetHelpAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
