package br.com.torlalin.userprofile.userprofilehelpers;

import java.util.HashMap;

/**
 * Implemented by the host app; UserprofileHelpersModule.track forwards every JS event here.
 */
public interface UserprofileCallbacks {
  void invokeMixPanelTrack(String eventName, HashMap properties);
}
