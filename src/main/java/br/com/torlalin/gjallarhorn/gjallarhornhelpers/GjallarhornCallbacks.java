/*
 * Host-implemented hooks called by the Gjallarhorn module: one tracks events, and the others open
 * host flows or check a feature flag, answering through a React Native Callback.
 */
package br.com.torlalin.gjallarhorn.gjallarhornhelpers;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public interface GjallarhornCallbacks {
    void invokeMixPanelTrack(String eventName, HashMap properties);
    void openTyr(Callback callback);
    void openRatatoskr(Callback callback);
    void openValkyrie(String operation, Callback callback);
    void openRagnar(String operation, Callback callback);
    void checkFeatureFlag(String flagName, Callback callback);
}
