package br.com.torlalin.cleanversion.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a single handler per event name.
 */
public class EventEmitter {
    public interface Event {
        void onCall(Bundle bundle);
    }

    private static EventEmitter instance = null;

    private final Object MUTEX = new Object();
    private Map<String, Event> eventMap = new HashMap<>();

    protected EventEmitter() {}


    public static EventEmitter getInstance() {
        if(instance == null) {
            instance = new EventEmitter();
        }
        return instance;
    }

    public void subscribe(final String eventName, final Event event) {
        if (eventName == null || eventName.trim().isEmpty() || event == null) {
            return;
        }
        // Subscribing again under the same name replaces the previous handler.
        synchronized (MUTEX) {
            eventMap.put(eventName, event);
        }
    }

    public boolean emit(final String eventName, final Bundle bundle) {
        // The handler runs while the lock is held, so emits from other threads wait until it
        // returns.
        synchronized (MUTEX) {
            if (!eventMap.containsKey(eventName)) {
                return false;
            }
            eventMap.get(eventName).onCall(bundle);
            return true;
        }
    }

    /**
     * It is a convenience implementation to {@link EventEmitter#emit(String, Bundle)}
     * When no bundle is provided to the emit call.
     * @param eventName name that was subscribe.
     * @return true if the event was found, false otherwise.
     */
    public boolean emit(final String eventName) {

        // Handlers must accept a null bundle.
        return emit(eventName, null);
    }

}
