/*
 * Declares the analytics operations the app calls: tracking events with no properties, JSON
 * properties or map properties, tracking revenue events with an amount, and setting user-level
 * properties such as contract, person and plan type.
 */
package br.com.torlalin.analytics;

import java.util.Map;

import org.json.JSONObject;

public interface AnalyticsInteractor {

    void tagEvent(String event);

    void tagEvent(String event, JSONObject properties);

    void tagEventWithProperties(String event, Map<String, Object> properties);

    void tagRevenueEventWithProperties(String event, Map<String, Object> properties, double value);

    void updateUserContractId(String contractId);

    void updateUserPersonType(String personType);

    void updateUserPlanType(String planType);

    void addCustomSuperProperty(String property, Object value);
}
