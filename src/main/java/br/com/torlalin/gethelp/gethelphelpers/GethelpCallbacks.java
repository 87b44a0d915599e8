/*
 * Host-side hook that receives each tracking event name and its property map.
 */
package br.com.torlalin.gethelp.gethelphelpers;

import java.util.HashMap;

public interface GethelpCallbacks {
    void invokeMixPanelTrack(String eventName, HashMap properties);
}
