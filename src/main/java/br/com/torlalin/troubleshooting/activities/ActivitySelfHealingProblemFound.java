/*
 * Lists the problems found by a diagnostic and keeps checking whether they persist. The results
 * arrive as a JSON string extra, are parsed into ValidationResult objects and are shown through
 * RecyclerViewSelfHealingAdapter. The adapter reports card taps, list changes and the all-solved
 * case back here. Each onResume starts a connectivity check whose onFinished calls analyse.
 * analyse reruns a revalidating ValidationHelper when stored blocked results exist. That helper
 * then either updates the adapter or leaves the screen. TroubleshootingSharedPref is the shared
 * store for the blocked list, the feedback flags and the analysis origin.
 */
package br.com.torlalin.troubleshooting.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.adapter.RecyclerViewSelfHealingAdapter;
import br.com.torlalin.troubleshooting.activities.enums.EnumConfigLargeCard;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.helpers.ValidationHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;
import br.com.torlalin.troubleshooting.validation.ParserValidationResult;
import br.com.torlalin.troubleshooting.validation.ValidationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitySelfHealingProblemFound extends BaseActivity implements RecyclerViewSelfHealingAdapter.ActionButtonClicked, RecyclerViewSelfHealingAdapter.ProblemsSolvedCallback, ValidationHelper.HealingValidationStatus, ServicesHelper.OnExecutionFinished {
    /**
     * The extra must hold a JSON string that ParserValidationResult.fromJSON can read. start() is
     * the place that puts it.
     */
    public static final String PROBLEM_BUNDLE = "main_screen.bundle";
    /**
     * Android never assigns 0 as a resource id, so this value marks that no message resource
     * applies.
     */
    private static final int NO_RESOURCE = 0;
    private Handler handler;
    private RecyclerViewSelfHealingAdapter adapter;
    private ValidationHelper validationHelper;

    public static void start(String data) {
        Context context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, ActivitySelfHealingProblemFound.class);
        intent.putExtra(PROBLEM_BUNDLE, data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_selfhealing);
        RecyclerView recycler = findViewById(R.id.recycler_view);
        // These prefs are written before the results are checked. The feedback flag and time are
        // therefore stored even when the screen finishes at once for lack of data.
        TroubleshootingSharedPref.load(this)
                .setShouldShowFeedback(true);
        TroubleshootingSharedPref.load().saveLastTimeFeedbackWasDisplayed();
        setActionBar();
        // The handler is bound to the main looper, so the delayed navigation in allProblemsSolved
        // runs on the UI thread.
        handler = new Handler(getMainLooper());
        List<ValidationResult> results = getIntentData();
        // Null means the extra was missing or parsing threw ClassCastException, and getIntentData
        // has already called finish. The adapter then stays null, which is why onProblemFound
        // checks it.
        if (results == null) {
            finish();
        } else {
            adapter = new RecyclerViewSelfHealingAdapter(results, this, this);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(adapter);
            SelfHealingAnalytics.getInstance(this).tagEvent("Healing: ProblemsFound View", createAnalyticsProperties(results));
            analyse();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume. Its completion arrives in onFinished, which calls
        // analyse again, so the problems are revalidated each time the screen returns.
        ServicesHelper.checkConnectivity(this);
    }

    private void analyse() {
        List<ValidationResult> blockerResult = TroubleshootingSharedPref.load().getLastBlockedDiagnostic();
        // Nothing runs unless a non-empty blocked list was saved. Any earlier helper is cancelled
        // first, so only one revalidation is in flight at a time.
        if (blockerResult != null && !blockerResult.isEmpty()) {
            if (validationHelper != null) {
                validationHelper.cancel(true);
            }
            validationHelper = new ValidationHelper(this, true);
            validationHelper.execute();
        }
    }

    private void setActionBar() {
        // The analyse-again button, the toolbar container and the toolbar title are set up only
        // for a logged-in user. Otherwise they keep whatever visibility the layout gives them.
        if (InjectIfUserIsLogged.init().isUserLogged()) {
            setUpBtnAnalyseAgain();
            findViewById(R.id.include_toolbar).setVisibility(View.VISIBLE);
            setToolbar(R.id.toolbar_diagnostic_screen);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(R.string.toolbar_diagnostic_screen);
            }

        }
    }

    private void setUpBtnAnalyseAgain() {
        TextView btnAnalyse = findViewById(R.id.btn_analyse_again_diagnostic_screen);
        btnAnalyse.setVisibility(View.VISIBLE);
        btnAnalyse.setOnClickListener(v -> {
            ActivityWaitingWhileAnalyze.start(false);
            finish();
        });
    }

    private List<ValidationResult> getIntentData() {
        List<ValidationResult> validationResultList = null;
        if (getIntent().hasExtra(PROBLEM_BUNDLE)) {
            try {
                // Only ClassCastException is caught here. Any other exception from the parser
                // propagates out of onCreate.
                validationResultList = ParserValidationResult.fromJSON(getIntent().getStringExtra(PROBLEM_BUNDLE));
            } catch (ClassCastException e) {
                finish();
                Log.d(ActivitySelfHealingProblemFound.class.getSimpleName(), "Unable to parse data");
            }
        } else {
            finish();
        }
        return validationResultList;
    }

    /**
     * Only BLOCKED results are named. For example, three results with statuses BLOCKED, something
     * else and BLOCKED give "Problems" the code names of the first and third. "Origin" comes from
     * the prefs and "Status" is the login state.
     */
    private HashMap<String, Object> createAnalyticsProperties(List<ValidationResult> results) {
        HashMap<String, Object> properties = new HashMap<>();
        List<String> values = new ArrayList<>();
        for (ValidationResult result : results) {
            if (result.getValidationStatus() == ValidationResult.ValidationStatus.BLOCKED) {
                values.add(result.getValidationCode().name());
            }
        }
        properties.put("Problems", values);
        properties.put("Origin", TroubleshootingSharedPref.load().getOriginHealingAnalysis());
        properties.put("Status", InjectIfUserIsLogged.init().isUserLogged());

        return properties;
    }

    @Override
    public void clicked(EnumConfigLargeCard cardConfig, boolean showTouchTax, boolean showRoamingInfo) {
        if (showTouchTax && !showRoamingInfo) {
            startActivity(cardConfig.getIntent(this, R.string.many_problems));
            finish();
        } else if (showTouchTax) {
            startActivity(cardConfig.getIntent(this, R.string.many_problems_with_roaming));
            finish();
        } else if (showRoamingInfo) {
            startActivity(cardConfig.getIntent(this, R.string.no_tax_roaming_info));
            finish();
        } else {
            startActivity(cardConfig.getIntent(this, NO_RESOURCE));
            finish();
        }
    }

    @Override
    public void saveCurrentList(List<ValidationResult> list) {
        // The list saved here is what analyse reads back through getLastBlockedDiagnostic.
        TroubleshootingSharedPref.load().saveLastBlockedDiagnostic(list);
    }

    @Override
    public void allProblemsSolved() {
        // Login opens 1000 ms after the adapter reports every problem solved. If the screen is
        // destroyed first, onDestroy removes this pending post and the navigation does not happen.
        handler.postDelayed(() -> {
            startActivity(new Intent(this, AppScreensPath.NEW_LOGIN_ACTIVITY.asDestination()));
            handler.removeCallbacks(null);
            finish();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // The validation task is cancelled and every pending post is dropped, so no callback
        // navigates from a destroyed screen.
        if (validationHelper != null) {
            validationHelper.cancel(true);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onProblemFound(String currentProblems) {
        if (adapter != null) {
            adapter.update(currentProblems);
        }
    }

    @Override
    public void yourConnectionIsOk() {
        // A logged-in user goes to the no-problem screen, and anyone else goes to login. Both
        // paths close this screen.
        if (InjectIfUserIsLogged.init().isUserLogged()) {
            ActivityNoProblemFound.start();
            finish();
        } else {
            startActivity(new Intent(this, AppScreensPath.NEW_LOGIN_ACTIVITY.asDestination()));
            finish();
        }
    }

    @Override
    public void onFinished() {
        analyse();
    }
}
