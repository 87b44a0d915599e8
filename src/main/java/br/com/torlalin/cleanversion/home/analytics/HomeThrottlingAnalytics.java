/*
 * Holds the event names for the home throttling disclaimers, on a BaseAnalytics subclass with
 * tracking switched on and one lazily created shared instance.
 */
package br.com.torlalin.cleanversion.home.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class HomeThrottlingAnalytics extends BaseAnalytics {

    /**
     * Event names are kept exactly as written; editing the text produces a different event name.
     */
    public static final String DISCLAIMER_B_TAP = "HomeThrotling: DisclaimerB Tap";
    public static final String DISCLAIMER_B_VIEW = "HomeThrotling: DisclaimerB View";
    public static final String DISCLAIMER_A_VIEW = "HomeThrotling: DisclaimerA View";
    public static final String DISCLAIMER_A_DISMISS_BUTTON_TAP = "HomeThrotling: DisclaimerADismissButton Tap";
    public static final String DISCLAIMER_A_PACKAGES_BUTTON_TAP = "HomeThrotling: DisclaimerAPackagesButton Tap";

    private static HomeThrottlingAnalytics instance;

    public HomeThrottlingAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards, so the
     * context passed on any later call is ignored.
     */
    public static HomeThrottlingAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new HomeThrottlingAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Reports tracking as enabled for every instance, whatever the base class would decide.
        return true;
    }
}
