/*
 * A first-run prompt that offers to turn self-healing on. Activating saves the routine status as
 * enabled, starts the service, opens the confirmation screen with Login origin and the
 * welcome-enabled state, and then closes this screen. The later button just closes it. startFrom
 * launches the screen from any given context without extras.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationState;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class SelfHealingWelcomeActivity extends BaseActivity implements View.OnClickListener {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_self_healing_welcome);

    Button activateDiagnosisButton =
        findViewById(R.id.button_self_healing_welcome_activate_diagnosis);
    Button activateLaterButton =
        findViewById(R.id.button_self_healing_welcome_activate_later);

    activateDiagnosisButton.setOnClickListener(this);
    activateLaterButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Both buttons share one listener and are told apart by view ID. A click from any other view
    // is ignored.
    if (v.getId() == R.id.button_self_healing_welcome_activate_diagnosis) {
      activateDiagnosis();
    } else if (v.getId() == R.id.button_self_healing_welcome_activate_later) {
      finish();
    }
  }

  private void activateDiagnosis() {
    // Unlike the diagnosis screen, which only schedules the alarm, this path writes the routine
    // status itself and runs the service at once.
    TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    SelfHealingScheduler.runService();
    startSelfHealingConfirmation();
  }

  private void startSelfHealingConfirmation() {
    startActivity(
        SelfHealingConfirmationActivity.createIntentWithOriginAndState(
            this,
            SelfHealingAnalytics.SELF_HEALING_ORIGIN_LOGIN,
            SelfHealingConfirmationState.getEnabledServiceWelcome()
        )
    );

    // Closing here means back from the confirmation screen does not return to the welcome prompt.
    finish();
  }

  public static void startFrom(Context context) {
    Intent intent = new Intent(context, SelfHealingWelcomeActivity.class);
    context.startActivity(intent);
  }
}
