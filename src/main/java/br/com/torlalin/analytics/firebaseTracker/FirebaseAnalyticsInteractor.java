/*
 * Sends analytics to Firebase Analytics, translating each event string through FirebaseEvent.
 * parseEvent turns the string into a map of strings, getEventName picks the name to log, and
 * fillFirebaseEvent combines that map with the properties converted to a Bundle. User updates
 * become Firebase user properties with string values. The client and Context are static, so
 * getInstance must run before any tagging or update method, because each of them uses
 * firebaseAnalytics.
 */
package br.com.torlalin.analytics.firebaseTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import br.com.torlalin.analytics.AnalyticsInteractor;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseAnalyticsInteractor implements AnalyticsInteractor {
    private static final String CONTRACT_ID_SUPER_PROPERTY = "contract_id";
    private static final String PERSON_TYPE_SUPER_PROPERTY = "personType";
    private static final String PLAN_TYPE_SUPER_PROPERTY = "planType";

    private static Context context;
    private static FirebaseAnalyticsInteractor instance;
    private static FirebaseAnalytics firebaseAnalytics;

    @SuppressLint("MissingPermission")
    public static FirebaseAnalyticsInteractor getInstance(Context context) {
        // Each call replaces the stored Context and refreshes the client, even when the instance
        // already exists, so the latest Context wins.
        FirebaseAnalyticsInteractor.context = context;
        if (instance == null) {
            instance = new FirebaseAnalyticsInteractor();
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return instance;
    }

    @Override
    public void tagEvent(String event) {
        final Map<String, String> eventParsed = FirebaseEvent.parseEvent(event);
        // No properties exist for this overload, so fillFirebaseEvent receives null in their
        // place.
        track(FirebaseEvent.getEventName(eventParsed),
                FirebaseEvent.fillFirebaseEvent(eventParsed, null));
    }

    @Override
    public void tagEvent(String event, JSONObject properties) {
        final Map<String, String> eventParsed = FirebaseEvent.parseEvent(event);
        // The JSON overload of parseProperties converts the JSONObject into a Bundle before it is
        // combined with the parsed event map.
        track(FirebaseEvent.getEventName(eventParsed),
                FirebaseEvent.fillFirebaseEvent(eventParsed, FirebaseEvent.parseProperties(properties)));
    }

    @Override
    public void tagEventWithProperties(String event, Map<String, Object> properties) {
        final Map<String, String> eventParsed = FirebaseEvent.parseEvent(event);
        track(FirebaseEvent.getEventName(eventParsed),
                FirebaseEvent.fillFirebaseEvent(eventParsed, FirebaseEvent.parseProperties(properties)));
    }

    @SuppressLint("MissingPermission")
    private void track(String event, Bundle properties) {
        firebaseAnalytics.logEvent(event, properties);
    }

    @Override
    public void tagRevenueEventWithProperties(String event, Map<String, Object> properties, double value) {
        final Map<String, String> eventParsed = FirebaseEvent.parseEvent(event);

        final String eventName = FirebaseEvent.getEventName(eventParsed);
        final Bundle objProperties = FirebaseEvent.parseProperties(properties);
        // The amount is added to the converted properties before fillFirebaseEvent combines them.
        // For example, value 9.9 puts "$amount" = 9.9 into the Bundle that is logged.
        objProperties.putDouble("$amount", value);

        track(eventName, FirebaseEvent.fillFirebaseEvent(eventParsed, objProperties));
    }

    @Override
    public void updateUserContractId(String contractId) {
        // The contract ID is passed as given; Firebase treats a null value as clearing the
        // property.
        firebaseAnalytics.setUserProperty(CONTRACT_ID_SUPER_PROPERTY, contractId);
    }

    @Override
    public void updateUserPersonType(String personType) {
        firebaseAnalytics.setUserProperty(PERSON_TYPE_SUPER_PROPERTY, personType);
    }

    @Override
    public void updateUserPlanType(String planType) {
        firebaseAnalytics.setUserProperty(PLAN_TYPE_SUPER_PROPERTY, planType);
    }

    @Override
    public void addCustomSuperProperty(String property, Object value) {
        // Non-null values are sent as their toString text, so Integer 3 becomes "3". A null value
        // is passed through, which clears the property in Firebase.
        if (value != null)
            firebaseAnalytics.setUserProperty(property, value.toString());
        else firebaseAnalytics.setUserProperty(property, null);
    }
}
