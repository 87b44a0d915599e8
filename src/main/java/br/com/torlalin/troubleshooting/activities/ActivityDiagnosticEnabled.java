/*
 * Shows the screen used while self-healing is on, with two buttons. The analyze button tags an
 * event, opens the waiting screen for a non-revalidation analysis and closes this screen. The
 * disable button tags an event, turns self-healing off, marks the welcome screen as shown, cancels
 * the scheduler's work and goes home through openHome. Button fields are filled by initViews,
 * which must run before the listeners are attached.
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
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class ActivityDiagnosticEnabled extends BaseActivity {
    private TextView btnAnalyzeDevice;
    private TextView btnDisableDiagnostic;

    public static void start() {
        Context context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, ActivityDiagnosticEnabled.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_enabled);

        // initViews must come before the listener setup below, or both button fields are still
        // null and setOnClickListener throws.
        initViews();
        setActionBar();

        btnAnalyzeDevice.setOnClickListener(view -> {
            SelfHealingAnalytics.getInstance(this).tagEvent("Healing: VerifyButton Tap");
            ActivityWaitingWhileAnalyze.start(false);
            finish();
        });
        btnDisableDiagnostic.setOnClickListener(view -> {
            // The analytics event is tagged before any state changes, so it is recorded even if a
            // later step fails.
            SelfHealingAnalytics.getInstance(this).tagEvent("Healing: DisableAuthorizationButton Tap");
            SelfHealingManager manager = new SelfHealingManager();
            manager.disableSelfHealing();
            // The manager is kept in a local so the same instance both disables self-healing and
            // records the welcome screen as displayed.
            manager.markWelcomeScreenAsDisplayed();
            // This pairs with SelfHealingScheduler.runService, which the disabled screen calls
            // when self-healing is turned on.
            SelfHealingScheduler.cancelSchedules();
            openHome();
        });
    }

    private void initViews() {
        btnAnalyzeDevice = findViewById(R.id.btn_analyze_device);
        btnDisableDiagnostic = findViewById(R.id.btn_disable_diagnostic);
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
