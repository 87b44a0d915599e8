/*
 * Tracks analytics events with tracking always switched on. Build is a fluent collector of an
 * event name and properties; each build call hands them to a new Analytics instance.
 */
package br.com.torlalin.cleanversion.base;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Analytics extends BaseAnalytics{

    public Analytics(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    public static final class Build {

        /**
         * Properties are merged in call order, so a later value for the same key replaces an
         * earlier one.
         */
        private final Map<String, Object> properties = new HashMap<>();
        private String name;

        public Build putProperty(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public Build putProperties(Map<String, Object> properties) {
            this.properties.putAll(properties);
            return this;
        }

        public Build trackEvent(String name) {
            this.name = name;
            return this;
        }

        public void build(Context context) {
            new Analytics(context).tagEvent(name, properties);
        }

    }
}
