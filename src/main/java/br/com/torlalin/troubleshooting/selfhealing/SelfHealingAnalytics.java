/*
 * Supplies event and property names for self-healing analytics, plus a lazily created shared
 * tracker built on BaseAnalytics that always reports tracking as enabled. The event names cover
 * the notification being shown and tapped, the enable and disable dialogs, the verify buttons and
 * the problems screen. The origin values tell which screen started the flow. The nested Feedback
 * class groups the names used by the solved and unsolved research screen.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talleno.android.analytics.BaseAnalytics;

public class SelfHealingAnalytics extends BaseAnalytics {

  public static final String SELF_HEALING_CLICK_NOTIFICATION = "SelfHealing: PushResolve Tap";
  public static final String HEALING_PROBLEMS_FOUND_VIEW = "Healing: ProblemsFound View";
  public static final String HEALING_TAP_ON_ENABLE_BUTTON = "Healing: AuthorizationButton Tap";
  public static final String HEALING_TAP_ON_DISABLE_BUTTON = "Healing: DisableAuthorizationButton Tap";
  public static final String HEALING_TAP_ON_VERIFY_BUTTON = "Healing: VerifyButton Tap";
  public static final String HEALING_PROBLEMS_FOUND = "Problems";
  public static final String HEALING_TAP_ON_VERIFY_AGAIN_BUTTON = "Healing: VerifyAgainButton Tap";
  public static final String HEALING_LOGIN_STATUS = "Status";

  /**
   * Both origin keys hold the same string, so events logged under either key end up under one
   * property.
   */
  public static final String SELF_HEALING_ORIGIN = "Origin";

  public static final String HEALING_ORIGIN = "Origin";
  public static final String SELF_HEALING_CREATE_NOTIFICATION = "SelfHealing: Push View";

  /**
   * These are values for the origin property. The welcome screen sends Login and the network
   * diagnosis screen sends Menu.
   */
  public static final String SELF_HEALING_ORIGIN_HOME = "Home";
  public static final String SELF_HEALING_ORIGIN_LOGIN = "Login";
  public static final String SELF_HEALING_ORIGIN_MENU = "Menu";
  public static final String SELF_HEALING_ENABLE_WITH_SUCCESS = "SelfHealing: AuthorizationDialogSuccess View";
  public static final String SELF_HEALING_DISABLE_WITH_SUCCESS = "SelfHealing: DisableDialogSuccess View";

  private static SelfHealingAnalytics instance;

  public SelfHealingAnalytics(@NonNull Context context) {
    super(context);
  }

  /**
   * The first context passed in is kept for the life of the process. Later calls return that
   * instance and ignore their argument.
   */
  public static SelfHealingAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new SelfHealingAnalytics(context);
    }

    return instance;
  }

  @Override
  protected boolean isTrackingEnabled() {
    // Returns true unconditionally, so no other setting can switch this tracker off.
    return true;
  }

  /**
   * An inner class used only as a namespace. The two PROPERTY_ keys name the feedback choice and
   * the free-text comment sent with the submit events.
   */
  public class Feedback {

    public static final String PROBLEM_SOLVED_TAP_BUTTON = "Healing: ProblemSolved Tap";
    public static final String PROBLEM_UNSOLVED_TAP_BUTTON = "Healing: ProblemUnsolved Tap";
    public static final String PROBLEM_SOLVED_SUBMIT_BUTTON = "Healing: SolvedFeedback Tap";

    public static final String PROBLEM_UNSOLVED_SUBMIT_BUTTON = "Healing: UnsolvedFeedback Tap";

    public static final String FEEDBACK_WAS_DISPLAYED = "Healing: ResearchScreen View";

    public static final String PROPERTY_FEEDBACK = "feedback";
    public static final String PROPERTY_COMMENT = "comment";
  }
}
