/*
 * Sends named events with optional properties to an analytics tracker, either the default one from
 * AnalyticsAPI or one passed in. Both tagEvent overloads go through track. track asks the
 * subclass's isTrackingEnabled, turns the property map into a JSON object and hands it to the
 * tracker.
 */
package br.com.torlalin.cleanversion.base;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.analytics.AnalyticsInteractor;

import com.google.common.base.Preconditions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalytics {

    private static final String TAG = "BASE_ANALYTICS";

    private static final String LOG_EXCEPTION_JSON = "JSONException";
    private static final String LOG_EXCEPTION = "Exception";
    private static final String LOG_TRACK = "Track";

    private final Context context;
    private final AnalyticsInteractor analyticsInteractor;

    public BaseAnalytics(@NonNull final Context context) {
        // Preconditions.checkNotNull throws NullPointerException with this message when context is
        // null.
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.analyticsInteractor = AnalyticsAPI.getDefaultTracker();
    }

    public BaseAnalytics(@NonNull final Context context, @NonNull final AnalyticsInteractor
            analyticsInteractor) {
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        this.analyticsInteractor = Preconditions.checkNotNull(analyticsInteractor);
    }

    public boolean tagEvent(final String name) {
        return track(name, null);
    }

    public boolean tagEvent(final String name, final Map<String, Object> properties) {
        return track(name, properties);
    }

    /**
     * Returns true only when tracking is enabled and the tracker call returns normally. A disabled
     * tracker, or any exception, yields false; exceptions are logged rather than rethrown.
     */
    private boolean track(final String name, final Map<String, Object> properties) {
        try {
            if (isTrackingEnabled()) {
                final JSONObject json = getProperties(properties);

                analyticsInteractor.tagEvent(name, json);
                Log.d(TAG, LOG_TRACK + " " + name);
                return true;
            }
        } catch (JSONException e) {
            Log.e(TAG, LOG_EXCEPTION_JSON, e);
        } catch (Exception e) {
            Log.e(TAG, LOG_EXCEPTION, e);
        }
        return false;
    }

    protected abstract boolean isTrackingEnabled();

    /**
     * A null map, as passed by the one-argument tagEvent, yields an empty JSON object rather than
     * null, so the tracker always receives an object.
     */
    private JSONObject getProperties(final Map<String, Object> properties) throws JSONException {

        final JSONObject json = new JSONObject();

        if (properties != null) {

            for (final Map.Entry<String, Object> entry : properties.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

        }

        return json;
    }

}
