/*
 * Wraps one private preferences file holding the self-healing feature flags, diagnosis state, last
 * results, notification count and feedback markers. A single instance is created lazily by load,
 * from the application context stored in TroubleshootingContext when there is one. Writes use
 * apply, so they reach the in-memory preferences at once and disk asynchronously. clear wipes
 * everything except the routine-running flag.
 */
package br.com.torlalin.troubleshooting;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import br.com.torlalin.troubleshooting.utils.DateUtils;
import br.com.torlalin.troubleshooting.validation.ParserValidationResult;
import br.com.torlalin.troubleshooting.validation.ValidationResult;

import java.util.List;

public class TroubleshootingSharedPref {

  private SharedPreferences sharedPreferences;
  private static final String PREFERENCES_NAME = "troubleshooting.prefs";
  private static final String SELF_HEALING = "self-healing";
  private static final String SELF_HEALING_NOTIFICATION = "self_healing_notification";
  private static final String SELF_HEALING_DIAGNOSIS_STARTED = "self_healing_diagnosis";
  private static final String SELF_HEALING_LAST_DIAGNOSTIC = "self_healing_last_diagnostic";
  private static final String SELF_HEALING_LAST_BLOCKED_DIAGNOSTIC = "self_healing_last_blocked_diagnostic";
  private static final String SELF_HEALING_LAST_DIAGNOSTIC_TIMESTAMP ="self_healing_last_diagnostic_timestamp";
  private static final String SELF_HEALING_CAME_FROM_NOTIFICATION = "self_healing_came_from_notification";
  private static final String TIMES_NOTIFICATION_WERE_SHOWN = "notification.times_shown";
  private static final String SELF_HEALING_STATUS_KEY = "SELF_HEALING_STATUS_KEY";
  private static final String SELF_HEALING_WELCOME_SCREEN_STATUS_KEY = "SELF_HEALING_WELCOME_SCREENSTATUS_KEY";
  private static final String LAST_TIME_FEEDBACK_WAS_DISPLAYED = "last_time_was_displayed";
  private static final String FEEDBACK_HEALING = "feedback_healing";

  /**
   * Shared by both load overloads and created under lock.
   */
  private static TroubleshootingSharedPref instance;

  private static final String USER_NAME = "healing_user_name";

  private static final Object lock = new Object();


  private TroubleshootingSharedPref(Context context) {
    this.sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Returns null while TroubleshootingContext is uninitialized and no instance exists yet; once
   * created, the instance is the same one the other overload returns.
   */
  public static TroubleshootingSharedPref load() {
    synchronized (lock) {
      if (TroubleshootingContext.getAppContext() != null && instance == null) {
        instance = new TroubleshootingSharedPref(TroubleshootingContext.getAppContext());
      }
      return instance;
    }
  }

  /**
   * Prefers the stored application context over the argument, which is used only when
   * TroubleshootingContext is uninitialized and no instance exists yet. Unlike the no-argument
   * load, this never returns null.
   */
  public static TroubleshootingSharedPref load(@NonNull Context context) {
    Context appContext = TroubleshootingContext.getAppContext();
    if (appContext != null) context = appContext;

    synchronized (lock) {
      if (instance == null) {
        instance = new TroubleshootingSharedPref(context);
      }
      return instance;
    }
  }

  public boolean isSelfHealingFeatureAvailableForCurrentUser() {
    // Defaults to false when the key was never written, as do the other boolean getters here.
    return sharedPreferences.getBoolean(SELF_HEALING, false);
  }

  public void setIfSelfHealingFeatureIsAvailableForCurrentUser(boolean isSelfHealingAvailable) {
    sharedPreferences.edit().putBoolean(SELF_HEALING, isSelfHealingAvailable).apply();
  }

  public boolean isSelfHealingNotificationFeatureAvailableForCurrentUser() {
    return sharedPreferences.getBoolean(SELF_HEALING_NOTIFICATION, false);
  }

  public void setIfSelfHealingNotificationFeatureIsAvailableForCurrentUser(boolean isNotificationAvailable) {
    sharedPreferences.edit().putBoolean(SELF_HEALING_NOTIFICATION, isNotificationAvailable).apply();
  }

  public void changeSelfHealingRoutineStatus(boolean currentStatus) {
    // This flag is the one value that clear keeps.
    sharedPreferences.edit().putBoolean(SELF_HEALING_STATUS_KEY, currentStatus).apply();
  }

  public boolean isSelfHealingRoutineRunning() {
    return sharedPreferences.getBoolean(SELF_HEALING_STATUS_KEY, false);
  }

  public boolean welcomeScreenAlreadyDisplayed() {
    return sharedPreferences.getBoolean(SELF_HEALING_WELCOME_SCREEN_STATUS_KEY, false);
  }

  public void markWelcomeScreenAsDisplayed() {
    // Only ever sets true; nothing here resets it except clear.
    sharedPreferences.edit().putBoolean(SELF_HEALING_WELCOME_SCREEN_STATUS_KEY, true).apply();
  }

  public void setShowAnalysisActivity(boolean show) {
    sharedPreferences.edit().putBoolean(SELF_HEALING_DIAGNOSIS_STARTED, show).apply();
  }

  public void setCameFromNotification(boolean cameFromNotification) {
    sharedPreferences.edit().putBoolean(SELF_HEALING_CAME_FROM_NOTIFICATION, cameFromNotification).apply();
  }

  public void saveUserName(String userName) {
    sharedPreferences.edit().putString(USER_NAME, userName).apply();
  }

  public String getUserName() {
    return sharedPreferences.getString(USER_NAME, "");
  }

  public String getOriginHealingAnalysis() {
    // Maps the came-from-notification flag to an origin label: true gives "push", false or unset
    // gives "organico".
    return sharedPreferences.getBoolean(SELF_HEALING_CAME_FROM_NOTIFICATION, false) ? "push" : "organico";
  }

  public void setLastDiagnosticTimestamp(long timestamp) {
    sharedPreferences.edit().putLong(SELF_HEALING_LAST_DIAGNOSTIC_TIMESTAMP, timestamp).apply();
  }

  public long getLastDiagnosticTimestamp() {
    // Returns 0 when no diagnostic time was ever saved.
    return sharedPreferences.getLong(SELF_HEALING_LAST_DIAGNOSTIC_TIMESTAMP, 0);
  }

  public void saveLastDiagnostic(String diagnostic) {
    sharedPreferences.edit().putString(SELF_HEALING_LAST_DIAGNOSTIC, diagnostic).apply();
  }

  public String getLastDiagnostic() {
    return sharedPreferences.getString(SELF_HEALING_LAST_DIAGNOSTIC, "");
  }

  public boolean shouldShowAnalysisActivity() {
    return sharedPreferences.getBoolean(SELF_HEALING_DIAGNOSIS_STARTED, false);
  }

  public void setTimesNotificationWereShown(int timesShown) {
    // Overwrites the stored count with the value given rather than adding to it.
    sharedPreferences.edit().putInt(TIMES_NOTIFICATION_WERE_SHOWN, timesShown).apply();
  }

  public int getTimesNotificationWereShown() {
    return sharedPreferences.getInt(TIMES_NOTIFICATION_WERE_SHOWN, 0);
  }

  public void saveLastTimeFeedbackWasDisplayed() {
    // Records the current time from DateUtils.getNow, not a value from the caller.
    sharedPreferences.edit().putLong(LAST_TIME_FEEDBACK_WAS_DISPLAYED, DateUtils.getNow()).apply();
  }

  public long getLastTimeFeedbackWasDisplayed() {
    return sharedPreferences.getLong(LAST_TIME_FEEDBACK_WAS_DISPLAYED, 0);
  }

  public void clear() {
    // The routine-running flag is read before the wipe so it can be written back afterwards.
    final boolean selfHealingStatus = sharedPreferences.getBoolean(SELF_HEALING_STATUS_KEY, false);
    // Two separate edits are applied in order: the clear lands first, then the flag is restored,
    // so the file ends up holding only SELF_HEALING_STATUS_KEY.
    sharedPreferences.edit().clear().apply();
    sharedPreferences.edit().putBoolean(SELF_HEALING_STATUS_KEY, selfHealingStatus).apply();
  }

  public void saveLastBlockedDiagnostic(List<ValidationResult> lastDiagnostic) {
    // The list is stored as a JSON string built by ParserValidationResult, and
    // getLastBlockedDiagnostic parses it back with the same class.
    String lastDiagnosticJson = ParserValidationResult.toJSON(lastDiagnostic);
    sharedPreferences.edit().putString(SELF_HEALING_LAST_BLOCKED_DIAGNOSTIC, lastDiagnosticJson).apply();
  }

  public List<ValidationResult> getLastBlockedDiagnostic() {
    String lastDiagnosticJson = sharedPreferences.getString(SELF_HEALING_LAST_BLOCKED_DIAGNOSTIC, "");
    return ParserValidationResult.fromJSON(lastDiagnosticJson);
  }

  public void setShouldShowFeedback(Boolean showFeedback) {
    // The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException.
    sharedPreferences.edit().putBoolean(FEEDBACK_HEALING, showFeedback).apply();
  }

  /**
   * True only if healing feedback is available and the feedback flag is set
   *
   * @return boolean
   */
  public boolean shouldShowFeedback() {
    // Relies on SelfHealingInterfaceHandler having been initialized. Before that,
    // getInterfaceHandler returns null and this call throws.
    if (!SelfHealingInterfaceHandler.getInterfaceHandler().isHealingFeedbackAvailable()) return false;
    return sharedPreferences.getBoolean(FEEDBACK_HEALING, false);
  }

  /**
   * Has this been set, no matter the case.
   *
   * @return boolean
   */
  public boolean hasFeedbackToShow() {
    return sharedPreferences.getBoolean(FEEDBACK_HEALING, false);
  }

  public void clearLastDiagnostic() {
    // Removes only the blocked-diagnostic list; the plain diagnostic string written by
    // saveLastDiagnostic stays.
    sharedPreferences.edit().remove(SELF_HEALING_LAST_BLOCKED_DIAGNOSTIC).apply();
  }
}
