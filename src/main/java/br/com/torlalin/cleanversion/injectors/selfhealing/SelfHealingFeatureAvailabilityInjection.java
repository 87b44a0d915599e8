/*
 * Decides whether self-healing and its notification are available for the current user and stores
 * both answers in TroubleshootingSharedPref. Each answer is its cached feature flag ANDed with the
 * device whitelist check, e.g. "self.healing" true on a device off the whitelist stores false.
 */
package br.com.torlalin.cleanversion.injectors.selfhealing;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.injectors.InjectionExecutor;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.whitelist.WhitelistHandler;

public enum SelfHealingFeatureAvailabilityInjection implements InjectionExecutor {

    INJECT {
        @Override
        public void execute() {
            loadSelfHealingFeatureFlag();
        }
    };

    /**
     * Declared on the enum itself so the INJECT constant body can call it; both flags come from
     * getCachedFlag.
     */
    void loadSelfHealingFeatureFlag() {
        FeatureFlagContract.Interactor featureFlagInteractor = FeatureFlagInteractor.getInstance();
        boolean selfHealingFeatureFlagIsEnabled = featureFlagInteractor.getCachedFlag("self.healing");
        boolean selfHealingNotificationFeatureFlagIsEnable = featureFlagInteractor.getCachedFlag("self.healing.notification");

        // Computed once and applied to both values, so a device off the whitelist gets both
        // features stored as unavailable.
        boolean deviceWhiteListed = WhitelistHandler.isDeviceWhiteListed();

        TroubleshootingSharedPref.load(CleanVersionApplicationConfig.getApplicationContext()).
                setIfSelfHealingFeatureIsAvailableForCurrentUser(selfHealingFeatureFlagIsEnabled && deviceWhiteListed);
        TroubleshootingSharedPref.load(CleanVersionApplicationConfig.getApplicationContext()).
                setIfSelfHealingNotificationFeatureIsAvailableForCurrentUser(selfHealingNotificationFeatureFlagIsEnable && deviceWhiteListed);
    }
}
