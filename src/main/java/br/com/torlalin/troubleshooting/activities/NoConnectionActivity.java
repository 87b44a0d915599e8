/*
 * Shows a progress indicator on a screen used when there is no connection. About 2000 ms after
 * start it runs a fresh, non-revalidation ValidationHelper and moves on from the result. Problems
 * open the problem list. An OK result opens the no-problem screen for a logged-in user and login
 * otherwise. onStop drops the pending start and cancels the helper. onRestart schedules the chain
 * again, so each return to the screen retries the validation.
 */
package br.com.torlalin.troubleshooting.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.helpers.ValidationHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

public class NoConnectionActivity extends AppCompatActivity implements ValidationHelper.HealingValidationStatus {
    private ValidationHelper validationHelper;
    private ProgressBar validationProgressbar;
    private TextView validationInProgressText;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        // initViews must run before showProgressBar, or the view fields are still null.
        initViews();
        showProgressBar();
        startValidationChain();
    }

    public static void start() {
        Context context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, NoConnectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startValidationChain() {
        // The validation is not a revalidation and starts 2000 ms after creation. The handler is
        // kept in a field, so onStop can remove this pending start.
        handler = new Handler(getMainLooper());
        handler.postDelayed(() -> {
            // A new helper is built on every run, because onStop nulls the previous one.
            validationHelper = new ValidationHelper(this, false);
            validationHelper.execute();
        }, 2000);
    }

    private void initViews(){
        validationProgressbar = findViewById(R.id.validationProgressbar);
        validationInProgressText = findViewById(R.id.validationInProgressText);
    }

    private void showProgressBar(){
        validationInProgressText.setVisibility(View.VISIBLE);
        validationProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProblemFound(String currentProblems) {
        ActivitySelfHealingProblemFound.start(currentProblems);
        finish();
    }

    @Override
    public void yourConnectionIsOk() {
        if (InjectIfUserIsLogged.init().isUserLogged()) {
            ActivityNoProblemFound.start();
            finish();
        } else {
            startActivity(new Intent(this, AppScreensPath.NEW_LOGIN_ACTIVITY.asDestination()));
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart only after onStop, never on first creation. This rearms the
        // start that onStop removed, while onCreate covers the first launch.
        startValidationChain();
    }

    @Override
    protected void onStop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The helper is cancelled and cleared, so a result arriving after the screen stops cannot
        // start the next screen.
        if( validationHelper != null) {
            validationHelper.cancel(true);
            validationHelper = null;
        }
        super.onStop();
    }
}
