package com.talleno.android.analytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.analytics.AnalyticsInteractor;

import com.google.common.base.Preconditions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for "tracking" events.
 */
public abstract class BaseAnalytics {
    private static final String TAG = "BASE_ANALYTICS";
    private static final String LOG_TRACK = "Track";
    private static final String LOG_EXCEPTION = "Exception";
    private static final String LOG_EXCEPTION_JSON = "JSONException";
    private final Context context;
    private final AnalyticsInteractor analyticsInteractor;

    /**
     * @param context        Application context.
     */
    public BaseAnalytics(@NonNull Context context) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        // This tracker comes from AnalyticsAPI and, unlike the injected one, is not null-checked.
        this.analyticsInteractor = AnalyticsAPI.getDefaultTracker();
    }

    /**
     * @param context            Application context.
     * @param analyticsInteractor AnalyticsInteractor instance.
     */
    public BaseAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.analyticsInteractor = Preconditions.checkNotNull(analyticsInteractor);
    }

    /**
     * Method to track a simple event.
     *
     * @param event The event to track.
     * @return {@code true} if the event was tracked.
     */
    public boolean tagEvent(String event) {
        return track(event, null);
    }

    /**
     * Method to track a event with properties.
     *
     * @param event      The event to track.
     * @param properties The properties of the event, represented as a Map.
     * @return {@code true} if the event was tracked.
     */
    public boolean tagEvent(String event, Map<String, Object> properties) {
        return track(event, properties);
    }

    /**
     * @return {@code true} if is enabled the tracking events.
     */
    protected abstract boolean isTrackingEnabled();

    /**
     * Returns false when tracking is disabled or anything throws, so callers never see an
     * exception from tracking.
     */
    private boolean track(String event, Map<String, Object> params) {
        boolean tracked = false;
        try {
            if (isTrackingEnabled()) {
                JSONObject properties = getProperties(params);
                analyticsInteractor.tagEvent(event,properties );
                Log.d(TAG, LOG_TRACK + " " + event);
                // Set only after tagEvent returns normally, so false also covers a failed send.
                tracked = true;
            }
        } catch (JSONException exc) {
            // This catch must stay before the generic one, since JSONException is a subclass of
            // Exception and would otherwise be unreachable.
            Log.e(TAG, LOG_EXCEPTION_JSON, exc);
        } catch (Exception exc) {
            Log.e(TAG, LOG_EXCEPTION, exc);
        }
        return tracked;
    }

    private JSONObject getProperties(Map<String, Object> params) throws JSONException {
        // A null map yields an empty object, so the event is still sent with no properties.
        JSONObject properties = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A non-finite number value makes put throw JSONException, which track reports as
                // not tracked.
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        return properties;
    }
}
