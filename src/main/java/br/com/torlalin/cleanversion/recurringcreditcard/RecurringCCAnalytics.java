/*
 * Supplies one shared analytics object, created by the first getInstance call and returned by
 * later ones, with tracking reported as always on.
 */
package br.com.torlalin.cleanversion.recurringcreditcard;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

/**
 * Analytics for the recurring credit card opt-in screens.
 */
public class RecurringCCAnalytics extends BaseAnalytics {

    private static RecurringCCAnalytics instance;

    public RecurringCCAnalytics(@NonNull Context context) {
        super(context);
    }

    public static RecurringCCAnalytics getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, since the static instance outlives the calling
            // screen.
            instance = new RecurringCCAnalytics(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
