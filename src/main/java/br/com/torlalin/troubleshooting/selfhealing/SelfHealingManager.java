package br.com.torlalin.troubleshooting.selfhealing;

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

/**
 * Holds no state. Every call reads or writes the stored troubleshooting preferences.
 */
public class SelfHealingManager {

  /**
   * Save that the feature is enabled.
   */
  public void enableSelfHealing() {
    changeSelfHealingPreference(true);
  }

  /**
   * Save that the feature is disabled.
   */
  public void disableSelfHealing() {
    changeSelfHealingPreference(false);
  }

  /**
   * Return true when the feature is available for the current user.
   * @return Whether the feature is available or not.
   */
  public boolean featureFlagEnabled() {
    return TroubleshootingSharedPref.load().isSelfHealingFeatureAvailableForCurrentUser();
  }

  /**
   * Return true when the self healing service is enabled.
   * @return Whether it is enabled or not.
   */
  public boolean getSelfHealingStatus() {
    return TroubleshootingSharedPref.load().isSelfHealingRoutineRunning();
  }

  private boolean welcomeScreenAlreadyDisplayed() {
    return TroubleshootingSharedPref.load().welcomeScreenAlreadyDisplayed();
  }

  /**
   * After this, welcomeScreenIsAvailableToShow returns false.
   */
  public void markWelcomeScreenAsDisplayed() {
    TroubleshootingSharedPref.load().markWelcomeScreenAsDisplayed();
  }

  private void changeSelfHealingPreference(boolean status) {
    TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(status);
  }

  /**
   * Both must be true: the feature is available to the user and the stored on/off status is on.
   */
  public boolean featureFlagAndHealingStatusEnabled() {
    final boolean featureFlagEnabled = featureFlagEnabled();
    final boolean healingStatusEnabled = getSelfHealingStatus();
    return featureFlagEnabled && healingStatusEnabled;
  }

  /**
   * True only if the feature is available, switched off, and the welcome screen has not been shown
   * yet. Available, off and not shown gives true. Any switch turned on gives false.
   */
  public boolean welcomeScreenIsAvailableToShow() {
    return featureFlagEnabled() && !getSelfHealingStatus() && !welcomeScreenAlreadyDisplayed();
  }

}
