/*
 * Carries the host's couldOpenZendesk boolean back to the JS callback.
 */
package br.com.torlalin.valkyrie.valkyriehelpers;

public interface ValkyrieZendeskCallback {
  void invoke(boolean couldOpenZendesk);
}
