package br.com.torlalin.cleanversion.bill.v4.analytics;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Forwards every event to the wrapped analytics, except controlled events, which are forwarded
 * only the first time for each proxy instance. Both tagEvent overloads share one record, so once a
 * controlled event is sent through either overload, both skip it.
 */
public class OneTimeEventAnalyticsProxy extends BaseAnalytics {

    private BaseAnalytics wrapped;
    private Set<String> controlledEvents;
    private Set<String> alreadyRegisteredEvents;

    public OneTimeEventAnalyticsProxy(BaseAnalytics wrapped, Set<String> eventsToControlButNoDuplicate) {
        // The base class gets the application context, not the context of the wrapped instance.
        super(CleanVersionApplicationConfig.getApplicationContext());
        this.wrapped = wrapped;
        this.controlledEvents = eventsToControlButNoDuplicate;
        this.alreadyRegisteredEvents = new HashSet<>(eventsToControlButNoDuplicate.size());
    }

    @Override
    public boolean tagEvent(String event) {
        // If it is NOT a event that should be controlled, delegate normaly.
        if (!controlledEvents.contains(event)) {
            return wrapped.tagEvent(event);
        }

        //if it is a controlled event that was already tracked, skip.
        if (alreadyRegisteredEvents.contains(event)) {
            // Skipped repeats still return true, so callers cannot tell them apart from a sent
            // event.
            return true;
        }

        // Not a thread safe operation.
        alreadyRegisteredEvents.add(event);

        // The event is recorded before delegating, so it stays recorded even if the wrapped call
        // returns false.
        return wrapped.tagEvent(event);
    }

    @Override
    public boolean tagEvent(String event, Map<String, Object> eventData) {
        // If it is NOT a event that should be controlled, delegate normaly.
        if (!controlledEvents.contains(event)) {
            return wrapped.tagEvent(event, eventData);
        }

        //if it is a controlled event that was already tracked, skip.
        if (alreadyRegisteredEvents.contains(event)) {
            return true;
        }

        // Not a thread safe operation.
        alreadyRegisteredEvents.add(event);

        return wrapped.tagEvent(event, eventData);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
