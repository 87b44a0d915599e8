/*
 * Decides whether the welcome screen may be shown by combining a cached feature flag with a
 * once-only marker stored in shared preferences under WELCOME_STATUS_KEY. Callers check
 * welcomeScreenIsAvailableToShow, then record the showing with markWelcomeScreenAsDisplayed.
 */
package br.com.torlalin.cleanversion.reactnative.welcome;

import android.content.SharedPreferences;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

public class WelcomeManager {
    public static final String WELCOME_STATUS_KEY = "WELCOME_STATUS_KEY";

    private boolean featureFlagEnabled() {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("welcome.reactnative");
    }

    private boolean welcomeScreenAlreadyDisplayed() {
        // A missing key reads as false, so the screen counts as not yet shown until it is marked.
        return getSharedPreference().getBoolean(WELCOME_STATUS_KEY, false);
    }

    public void markWelcomeScreenAsDisplayed() {
        getSharedPreference()
                .edit()
                .putBoolean(WELCOME_STATUS_KEY, true)
                .apply();
    }

    private SharedPreferences getSharedPreference() {
        return SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext());
    }

    /**
     * True only when the flag is on and the marker is unset. Once marked, this stays false even
     * with the flag on, until the preference is cleared.
     */
    public boolean welcomeScreenIsAvailableToShow() {
        return featureFlagEnabled() && !welcomeScreenAlreadyDisplayed();
    }

    public boolean isLgpdStepAvailable() {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("welcome.step.lgpd");
    }

}
