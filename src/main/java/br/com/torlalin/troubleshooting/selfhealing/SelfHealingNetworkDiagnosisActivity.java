/*
 * A screen that shows whether self-healing is on, offers one action to flip it, and has a button
 * back to home. onCreate binds the views and then picks an EnabledState or a DisabledState from
 * the saved healing status. The chosen state supplies the message and the action label and handles
 * both clicks. Enabling schedules the alarm and opens the confirmation screen with Menu origin.
 * Disabling first asks through SelfHealingDisablingAlert, then removes the notification, cancels
 * schedules, opens confirmation and closes this screen.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class SelfHealingNetworkDiagnosisActivity extends BaseActivity {
  private State state;
  private TextView textMessage;
  private Button activateLater;
  private Button activateNow;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_self_healing_network_diagnosis);
    initUIView();
    // Views are bound before setupState, and setupState runs before setupMessage and
    // setupActionButton. Both of those read the state and write into the views.
    setupState();
    setupMessage();
    setupActionButton();
    setupBackToHomeButton();
    setActionBar();
  }

  private void initUIView() {
    textMessage = findViewById(R.id.text_message);
    activateLater = findViewById(R.id.activate_later);
    activateNow = findViewById(R.id.activate_now);
  }

  private void setActionBar() {
    setToolbar(R.id.activity_selfhealing_diagnosis_toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
  }

  private void setupState() {
    SelfHealingManager healing = new SelfHealingManager();
    // A true status selects the disabling flow and false selects the enabling flow. The choice is
    // made once, when the screen is created.
    if (healing.getSelfHealingStatus()) {
      state = new EnabledState(this);
    } else {
      state = new DisabledState(this);
    }
  }

  private void setupMessage() {
    String message = getString(state.messageId());
    // An empty string resource leaves the layout's own text in place.
    if (message.isEmpty()) return;
    // The message resource may contain HTML markup, which fromHtml turns into styled text.
    textMessage.setText(Html.fromHtml(message));
  }

  private void setupBackToHomeButton() {
    activateLater.setOnClickListener(view -> state.returnToMain());
  }

  private void setupActionButton() {
    activateNow.setText(state.actionTitleId());
    activateNow.setOnClickListener(view -> state.executeAction());
  }

  private void startSelfHealingConfirmation() {
    startActivity(
        SelfHealingConfirmationActivity.createIntentWithOrigin(
            this,
            SelfHealingAnalytics.SELF_HEALING_ORIGIN_MENU
        )
    );
  }

  private abstract class State {
    protected SelfHealingNetworkDiagnosisActivity activity;

    public State(SelfHealingNetworkDiagnosisActivity activity) {
      this.activity = activity;
    }

    public void returnToMain() {
      // This is the outer activity. The activity field refers to the same screen, because
      // setupState passes it this.
      Activity activity = SelfHealingNetworkDiagnosisActivity.this;
      Intent intent = new Intent(activity, AppScreensPath.HOME_ACTIVITY.asDestination());
      // Home is opened without finishing this screen, so back from home returns here.
      startActivity(intent);
    }

    abstract public void executeAction();

    @StringRes abstract public int actionTitleId();

    @StringRes abstract public int messageId();
  }

  private class EnabledState
      extends State
      implements SelfHealingDisablingAlert.Handler {

    public EnabledState(SelfHealingNetworkDiagnosisActivity activity) {
      super(activity);
    }

    @Override public void executeAction() {
      new SelfHealingDisablingAlert(activity, this).show();
    }

    @Override public int actionTitleId() {
      return R.string.disable_self_healing;
    }

    @Override public int messageId() {
      return R.string.network_diagnosis_message_with_disabling_warning;
    }

    @Override public void onDeactivationAuthorized() {
      removeNotification();
      disableServiceAndRedirect();
    }

    private void disableServiceAndRedirect() {
      // Cancelling schedules stops the alarm; this path writes no preference itself.
      SelfHealingScheduler.cancelSchedules();

      startSelfHealingConfirmation();

      // Finishing after confirmation has started means back from the confirmation screen skips
      // this screen.
      activity.finish();
    }

    private void removeNotification() {
      NotificationSelfHealingManager notificationWorks =
          new NotificationSelfHealingManager(getApplicationContext());
      notificationWorks.cancelNotification();
    }

    @Override public void onDeactivationRevoked() {
      // Nothing to do.
    }
  }

  private class DisabledState extends State {

    public DisabledState(SelfHealingNetworkDiagnosisActivity activity) {
      super(activity);
    }

    @Override public void executeAction() {
      // Unlike the disabling path, this does not finish the diagnosis screen, so back from
      // confirmation returns here.
      SelfHealingScheduler.scheduleAlarm();
      startSelfHealingConfirmation();
    }

    @Override public int actionTitleId() {
      return R.string.self_healing_activate_message;
    }

    @Override public int messageId() {
      return R.string.network_diagnosis_message;
    }
  }
}
