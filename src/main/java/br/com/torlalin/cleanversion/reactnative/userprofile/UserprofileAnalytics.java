package br.com.torlalin.cleanversion.reactnative.userprofile;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.userprofile.userprofilehelpers.UserprofileCallbacks;

import java.util.HashMap;

/**
 * Forwards user profile events and their properties to the default analytics tracker.
 */
public class UserprofileAnalytics implements UserprofileCallbacks {
    @Override
    public void invokeMixPanelTrack(String event, HashMap props) {
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, props);
    }
}
