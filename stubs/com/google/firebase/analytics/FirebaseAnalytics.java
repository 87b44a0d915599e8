// Stand-in for Firebase Analytics: keeps the events and user properties logged in memory; sends nothing over a network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Event> loggedEvents = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Any event name is recorded here; Firebase Analytics drops events whose names break its
        // naming rules.
        loggedEvents.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    public synchronized List<Event> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    /**
     * A null value clears the property.
     */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            // The property is stored without a check; Firebase ignores names or values that go
            // beyond its limits.
            userProperties.put(name, value);
        }
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }

    /**
     * One event as logged.
     */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
