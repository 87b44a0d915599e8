/*
 * Sends analytics to Mixpanel through one MixpanelAPI client, identified at construction with the
 * device ID from DeviceIdInteractor. Events go through track or trackMap, and revenue events also
 * record a people charge. Each user update is registered as a super property, so events tracked
 * afterwards carry it. getInstance creates the object on first use and keeps that first instance
 * for the rest of the process.
 */
package br.com.torlalin.analytics;

import android.content.Context;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MixpanelAnalyticsInteractor implements
        AnalyticsInteractor {

    private static final String CONTRACT_ID_SUPER_PROPERTY = "contract_id";
    private static final String PERSON_TYPE_SUPER_PROPERTY = "personType";
    private static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private static final String PLAN_TYPE_SUPER_PROPERTY = "planType";
    private static final String TAG = "AnalyticsInteractor";

    private static MixpanelAnalyticsInteractor instance;
    private final MixpanelAPI mixpanel;

    protected MixpanelAnalyticsInteractor(final Context context) {
        this(context, new DeviceIdInteractor(context));
    }

    /**
     * The device ID is applied with identify before the object is returned, so every event this
     * client tracks is tied to that ID.
     */
    protected MixpanelAnalyticsInteractor(final Context context, DeviceIdInteractor deviceIdInteractor) {
        mixpanel = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN);
        mixpanel.identify(deviceIdInteractor.getDeviceId());
    }

    public static MixpanelAnalyticsInteractor getInstance(Context context) {
        // The check is not synchronized, and only the Context of the first call is used; later
        // contexts are ignored.
        if (instance == null) {
            instance = new MixpanelAnalyticsInteractor(context);
        }
        return instance;
    }

    @Override
    public void tagEvent(final String event) {
        mixpanel.track(event);
    }

    @Override
    public void tagEvent(String event, JSONObject properties) {

        mixpanelTrack(event, properties);
    }

    @Override
    public void tagEventWithProperties(final String event, final Map<String, Object> properties) {
        mixpanel.trackMap(event, properties);
    }

    @Override
    public void tagRevenueEventWithProperties(final String event,
                                              final Map<String, Object> properties,
                                              final double value) {

        mixpanel.trackMap(event, properties);
        // The charge is recorded on the identified user's people profile with no extra properties,
        // separately from the event, so value is not added to the event's own properties.
        mixpanel.getPeople().trackCharge(value, null);
    }

    @Override
    public void updateUserContractId(String contractId) {
        addCustomSuperProperty(CONTRACT_ID_SUPER_PROPERTY, contractId);
    }

    @Override
    public void updateUserPersonType(String personType) {
        addCustomSuperProperty(PERSON_TYPE_SUPER_PROPERTY, personType);
    }

    @Override
    public void updateUserPlanType(String planType) {
        addCustomSuperProperty(PLAN_TYPE_SUPER_PROPERTY, planType);
    }

    @Override
    public void addCustomSuperProperty(String property, Object value) {
        // A one-entry map is registered on each call, so super properties with other keys stay in
        // place and a repeated key is overwritten with the new value.
        Map<String, Object> superProperty =  new HashMap<>();
        superProperty.put(property, value);
        mixpanel.registerSuperPropertiesMap(superProperty);
    }

    private void mixpanelTrack(String event, JSONObject properties) {
        // Any exception from tracking is caught and logged under TAG, so a failing property object
        // never propagates to the caller.
        try {
            mixpanel.track(event, properties);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            Log.e(TAG, e.getMessage());
        }
    }
}
