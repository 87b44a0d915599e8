package br.com.torlalin.cleanversion.analytics;

import java.util.HashMap;
import java.util.Map;

import br.com.torlalin.analytics.AnalyticsAPI;

/**
 * GAProxy over the app's default trackers: a screen becomes a "Screen View" event naming it, and a
 * category/event/label becomes the event "category event" with the label as a property.
 */
public class AnalyticsGAProxy implements GAProxy {

    static final String SCREEN_VIEW_EVENT = "Screen View";
    static final String SCREEN_PROPERTY = "screen";
    static final String LABEL_PROPERTY = "label";

    @Override
    public void sendScreen(String screenName) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(SCREEN_PROPERTY, screenName);
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(SCREEN_VIEW_EVENT, properties);
    }

    @Override
    public void track(String category, String event, String label) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(LABEL_PROPERTY, label);
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(category + " " + event, properties);
    }
}
