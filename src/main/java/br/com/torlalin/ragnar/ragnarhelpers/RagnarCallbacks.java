/*
 * Host-side hooks that the Ragnar helper module forwards script calls to: the initial-screen
 * signal, route navigation, event tracking and sharing with a result callback.
 */
package br.com.torlalin.ragnar.ragnarhelpers;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public interface RagnarCallbacks {
    void onInitialScreenCallback();
    void goToRoute(String route);
    void invokeMixPanelTrack(String sesion, HashMap properties);

    void invokeSocialShare(String text, Callback callback);
}
