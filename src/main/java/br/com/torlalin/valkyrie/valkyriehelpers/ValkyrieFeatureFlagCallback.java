/*
 * Carries a feature flag's boolean value from the host back to JS.
 */
package br.com.torlalin.valkyrie.valkyriehelpers;

public interface ValkyrieFeatureFlagCallback {
  void invoke(boolean result);
}
