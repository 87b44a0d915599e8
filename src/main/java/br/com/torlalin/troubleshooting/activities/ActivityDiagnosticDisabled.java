/*
 * Shows the screen used while self-healing is off, where a single button turns it on. A tap
 * enables self-healing, starts the scheduler service and tags an analytics event. It then opens
 * the waiting screen for a fresh analysis or the confirmation screen, depending on the boolean
 * given to start(), and closes this screen. start() launches from the application context, so
 * other code can open the screen without an activity at hand.
 */
package br.com.torlalin.troubleshooting.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationState;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class ActivityDiagnosticDisabled extends BaseActivity {
    private static final String BUNDLE_RUN = "run.service";

    public static void start(boolean runsNow) {
        Context context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, ActivityDiagnosticDisabled.class);
        // A launch from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // calling task for the new screen to join.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BUNDLE_RUN, runsNow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_disabled);
        TextView view = findViewById(R.id.btn_enable_diagnostic);

        setActionBar();

        // The click runs its steps in order: enable, start the service, tag the event, navigate,
        // finish. The analysis or confirmation screen therefore opens only after self-healing is
        // already on.
        view.setOnClickListener(v -> {
            new SelfHealingManager().enableSelfHealing();
            SelfHealingScheduler.runService();
            SelfHealingAnalytics.getInstance(this).tagEvent("Healing: AuthorizationButton Tap");
            // With start(true) the user goes straight to an analysis that is not a revalidation.
            // With start(false), or no extra at all, the user sees the confirmation screen in its
            // enabled-service welcome state.
            if (shouldRun()) {
                ActivityWaitingWhileAnalyze.start(false);
            } else {
                startSelfHealingConfirmation();
            }
            finish();
        });
    }

    private void startSelfHealingConfirmation() {
        // The confirmation screen gets "Login" as its origin, along with the welcome state for an
        // enabled service.
        startActivity(SelfHealingConfirmationActivity.createIntentWithOriginAndState(this, "Login", SelfHealingConfirmationState.getEnabledServiceWelcome()));
        finish();
    }

    private boolean shouldRun() {
        // A missing extra gives false. An intent that did not come through start() therefore leads
        // to the confirmation screen.
        return getIntent().hasExtra(BUNDLE_RUN) && getIntent().getBooleanExtra(BUNDLE_RUN, false);
    }

    private void setActionBar() {
        setToolbar(R.id.toolbar_diagnostic_screen);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.toolbar_diagnostic_screen);
        }
    }
}
