/*
 * Shows an animated waiting screen while a device analysis runs. onResume creates a handler and a
 * ValidationHelper and starts the connectivity check. The check's onFinished posts analyseAgain on
 * the UI thread, which runs the helper 3000 ms later. The helper's result replaces this screen
 * with the problem list, passing the JSON string, or with the no-problem screen. onStop cancels
 * and nulls everything, so returning to the screen starts the whole chain again.
 */
package br.com.torlalin.troubleshooting.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.helpers.GIF;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.helpers.ValidationHelper;

public class ActivityWaitingWhileAnalyze extends BaseActivity implements ValidationHelper.HealingValidationStatus, ServicesHelper.OnExecutionFinished {
    /**
     * This extra decides whether the helper is built as a revalidation.
     */
    private static final String BUNDLE_REVALIDATION = "bundle_revalidation";

    private ValidationHelper validationHelper;
    private Handler handler;

    public static void start(boolean revalidation) {
        Context context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, ActivityWaitingWhileAnalyze.class);
        intent.putExtra(BUNDLE_REVALIDATION, revalidation);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_analyzing);
        setActionBar();
        GIF.animate(R.drawable.gif_analyzing, (ImageView) findViewById(R.id.gif_waiting_analyzing_screen));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are recreated, and the connectivity check started, when missing because onStop
        // cancels and nulls them. The helper is not run here. analyseAgain executes it once the
        // connectivity check finishes.
        if (validationHelper == null) {
            handler = new Handler();
            validationHelper = new ValidationHelper(this, isRevalidation());
            ServicesHelper.checkConnectivity(this);
        }
    }

    @Override
    protected void onStop() {
        cancelBackgroundTask();
        cancelHandler();
        super.onStop();
    }

    private void cancelBackgroundTask() {
        // This stops the connectivity check started in onResume, so its completion does not
        // schedule analysis for a stopped screen.
        ServicesHelper.cancelTask();
        if (validationHelper != null) {
            validationHelper.cancel(true);
            validationHelper = null;
        }
    }

    private void cancelHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private boolean isRevalidation() {
        // A missing extra means false, and a present extra is returned as given. Every caller
        // shown passes false.
        if (getIntent().hasExtra(BUNDLE_REVALIDATION)) {
            return getIntent().getBooleanExtra(BUNDLE_REVALIDATION, true);
        }

        return false;
    }

    private void analyseAgain() {
        // The handler is null after onStop. A check that finishes later therefore schedules
        // nothing.
        if (handler == null) {
            return;
        }
        handler.postDelayed(() -> {
            // The helper runs only if it still exists and is not already running. The null check
            // covers a stop that happens between posting and running.
            if (validationHelper != null && validationHelper.getStatus() != AsyncTask.Status.RUNNING) {
                validationHelper.execute();
            }
        }, 3000);
    }

    private void setActionBar() {
        setToolbar(R.id.toolbar_diagnostic_screen);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.toolbar_diagnostic_screen);
        }
    }

    @Override
    public void onProblemFound(String currentProblems) {
        ActivitySelfHealingProblemFound.start(currentProblems);
        finish();
    }

    @Override
    public void yourConnectionIsOk() {
        ActivityNoProblemFound.start();
        finish();
    }

    @Override
    public void onFinished() {
        // runOnUiThread runs analyseAgain on the main thread, at once if the callback already
        // arrives there. The handler and helper fields are then read on the thread that writes
        // them.
        runOnUiThread(this::analyseAgain);
    }
}
