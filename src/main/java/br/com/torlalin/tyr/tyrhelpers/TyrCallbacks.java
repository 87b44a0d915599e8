/*
 * Hooks the host app implements; TyrHelpersModule calls them when the script side invokes track or
 * optInCallback.
 */
package br.com.torlalin.tyr.tyrhelpers;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public interface TyrCallbacks {
    void invokeMixPanelTrack(String eventName, HashMap props);
    void onWelcomeOptInCallback();
}
