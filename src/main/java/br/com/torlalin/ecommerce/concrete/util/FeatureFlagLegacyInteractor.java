/*
 * A lazily created single instance that holds the listener the application registers, through
 * which flag values are asked for by key.
 */
package br.com.torlalin.ecommerce.concrete.util;

/**
 * Feature flags for the e-commerce module, answered by the application through its listener.
 */
public class FeatureFlagLegacyInteractor {

    private static FeatureFlagLegacyInteractor instance;

    private FeatureFlagLegacyInteractorListener listener;

    private FeatureFlagLegacyInteractor() {
    }

    public static FeatureFlagLegacyInteractor getInstance() {
        if (instance == null) {
            instance = new FeatureFlagLegacyInteractor();
        }
        return instance;
    }

    public void setListener(FeatureFlagLegacyInteractorListener listener) {
        // A later call replaces the earlier listener, and passing null clears it.
        this.listener = listener;
    }

    public interface FeatureFlagLegacyInteractorListener {
        boolean featureFlagLegacyInteractorListenerGetFlagForKey(String key);
    }
}
