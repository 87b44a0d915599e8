package br.com.torlalin.cleanversion.shared.helpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class that holds named UI callbacks so that a call can be saved
 * and restored later by its name.
 */

public class UIStateHelper {
    /**
     * Keyed by call name, so each name holds at most one pending callback.
     */
    private Map<String, Callback> uiStateCall = new HashMap<>();

    /**
     * Looks for the UI restore callback in the map and call it in case it exists
     *
     * @param uiCallName - restore call name
     */
    public void restoreCall(String uiCallName) {
        // A name saved with a null callback is neither called nor removed here.
        if (uiStateCall.containsKey(uiCallName) && uiStateCall.get(uiCallName) != null) {
            uiStateCall.get(uiCallName).onCall();
            // A restored call runs only once
            uiStateCall.remove(uiCallName);
        }
    }

    /**
     * Saves the UI restore callback in the map
     *
     * @param uiCallName - name that identifies the request to restore
     * @param callback   - call to restore
     */
    public void saveCall(String uiCallName, Callback callback) {
        // The first save wins. A later save under a name already held is ignored until restoreCall
        // removes it.
        if (!uiStateCall.containsKey(uiCallName))
            uiStateCall.put(uiCallName, callback);
    }

    public interface Callback {
        void onCall();
    }
}
