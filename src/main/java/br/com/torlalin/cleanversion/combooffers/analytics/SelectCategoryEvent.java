/*
 * Builds the property map for the package-category view event and sends it only when a
 * caller-supplied condition allows. Each put method adds one key and returns this, so calls can be
 * chained before tryToTrackEvent. That method asks TrackingConditions, tags the event through the
 * shared ComboOffersAnalytics, then notifies TrackingListener. The map is never cleared, so a
 * repeated send carries the same values.
 */
package br.com.torlalin.cleanversion.combooffers.analytics;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectCategoryEvent {

    private final TrackingConditions conditions;
    private final TrackingListener listener;
    /**
     * Accumulates across put calls; a key written twice keeps the last value.
     */
    private Map<String, Object> properties = new HashMap<>();

    public SelectCategoryEvent(TrackingConditions conditions, TrackingListener listener) {
        this.conditions = conditions;
        this.listener = listener;
    }

    /**
     * Shares its key with putFlexPackageType, so whichever of the two runs last decides the value.
     */
    public SelectCategoryEvent putRegularPackageType() {
        properties.put("tipo_plano_pacote", "REGULAR");
        return this;
    }

    public SelectCategoryEvent putFlexPackageType() {
        properties.put("tipo_plano_pacote", "FLEX");
        return this;
    }

    public SelectCategoryEvent putTestABType(String testABType) {
        properties.put("TesteAB", testABType);
        return this;
    }

    public SelectCategoryEvent putTestABOrigin(String origin) {
        properties.put("Origin", origin);
        return this;
    }

    /**
     * When false, nothing is written, so an earlier listedCards value (if any) stays.
     */
    public SelectCategoryEvent putRecommendationCardKeyIfShown(boolean recommendationCardShown) {
        if (recommendationCardShown) {
            properties.put("listedCards", Collections.singletonList("ChangePlan"));
        }
        return this;
    }

    public void tryToTrackEvent() {
        // When the condition refuses, nothing is tagged and the listener is not called.
        if (!conditions.canTrackEvent()) {
            return;
        }
        ComboOffersAnalytics.getInstance(CleanVersionApplicationConfig.getApplicationContext())
                .tagEvent(ComboOffersAnalytics.EVENT_SELECT_CATEGORY, properties);
        // Runs only after tagEvent returns, so the listener never sees an unsent event.
        listener.onEventTracked();
    }

    public interface TrackingConditions {
        boolean canTrackEvent();
    }

    public interface TrackingListener {
        void onEventTracked();
    }

}
