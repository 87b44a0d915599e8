/*
 * Receives tracking events from the tracking-chip module through UllrCallbacks and forwards each
 * name and property map unchanged to the default AnalyticsAPI tracker.
 */
package br.com.torlalin.cleanversion.reactnative.trackingchip;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.ullr.ullrhelpers.UllrCallbacks;

import java.util.HashMap;

public class TrackingChipAnalytics implements UllrCallbacks {
    @Override
    public void invokeMixPanelTrack(String event, HashMap props) {
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, props);
    }
}
