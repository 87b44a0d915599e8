/*
 * Host operations the Valkyrie JS module reaches: event tracking, opening Zendesk, cached flag
 * lookup and the finish notice.
 */
package br.com.torlalin.valkyrie.valkyriehelpers;

import java.util.HashMap;

public interface ValkyrieCallbacks {
  void invokeMixPanelTrack(String eventName, HashMap properties);

  void invokeZendesk(String tag, ValkyrieZendeskCallback callback);

  void cachedFlag(String flagName, ValkyrieFeatureFlagCallback callback);

  void onFinish(String userNumber);
}
