/*
 * Host-side hook that receives each tracking event sent from JS.
 */
package br.com.torlalin.ullr.ullrhelpers;

import java.util.HashMap;

public interface UllrCallbacks {
  void invokeMixPanelTrack(String eventName, HashMap properties);
}
