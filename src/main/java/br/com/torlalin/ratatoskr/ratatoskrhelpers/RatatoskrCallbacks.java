/*
 * Host hooks for the welcome opt-in signal and for event tracking.
 */
package br.com.torlalin.ratatoskr.ratatoskrhelpers;

import java.util.HashMap;

public interface RatatoskrCallbacks {

    void onWelcomeOptInCallback();

    void invokeMixPanelTrack(String eventName, HashMap properties);
}
