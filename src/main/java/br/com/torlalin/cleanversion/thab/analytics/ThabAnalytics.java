/*
 * Supplies one shared analytics object for bill screens, built on the first getInstance call and
 * reused after, with tracking always on.
 */
package br.com.torlalin.cleanversion.thab.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

/**
 * Analytics for the bill (THAB) screens.
 */
public class ThabAnalytics extends BaseAnalytics {

    private static ThabAnalytics instance;

    public ThabAnalytics(@NonNull Context context) {
        super(context);
    }

    public static ThabAnalytics getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, since the static instance outlives the caller.
            instance = new ThabAnalytics(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
