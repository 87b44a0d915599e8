/*
 * Shows a tutorial carousel for one Steps value named in the launching intent, with one button
 * that opens system settings and one that closes the screen. onCreate first reads two extras: the
 * step name and an int dialog-message resource id. It then binds the views, pager adapter, GIF and
 * either the toolbar or the brand view, depending on login state. When the step is missing,
 * finish() is called and onCreate returns before touching any view. Opening settings records in
 * shared preferences that the analysis activity should be shown, either directly or from a
 * DialogDiagnostic callback when a message resource was passed.
 */
package br.com.torlalin.troubleshooting.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.troubleshooting.DialogDiagnostic;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.helpers.GIF;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

import com.google.android.material.tabs.TabLayout;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key whose value must be a Steps constant name, for example "ROAMING".
     */
    public static final String STEP_BUNDLE = "tutorial.bundle";
    /**
     * Intent extra key holding a string resource id for the confirmation dialog; a value of
     * NO_RESOURCE skips the dialog.
     */
    public static final String DIALOG_MESSAGE = "dialog.message";
    private static final int NO_RESOURCE = 0;
    private Steps step;
    private TextView btnGoToSettings;
    private TextView btnPostpone;
    private TextView errorDescription;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView gifContainer;
    private int dialogMessageResource;
    private View includedToolbar;
    private View nextelBrand;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_tutorial);
        // Both extras are read before the null check, because every later step dereferences step.
        getStepBundle();
        getMessageDialog();
        // without a step there is nothing to show; the activity is already finishing
        if (step == null) {
            return;
        }
        // initViews must run before setupView, startGif and switchView, since those use the view
        // fields it assigns.
        initViews();
        setupView();
        startGif();
        switchView();
    }

    private void getStepBundle() {
        // A missing intent or a missing extra leaves step null, so onCreate stops after finish().
        if (getIntent() != null && getIntent().hasExtra(STEP_BUNDLE)) {
            String stepBundle = getIntent().getStringExtra(STEP_BUNDLE);
            // An empty name finishes the screen. Any other name goes straight to Steps.valueOf, so
            // it has to match a constant exactly.
            if (stepBundle.isEmpty()) {
                Log.d(TutorialActivity.class.getSimpleName(), "you should pass a parameter here");
                finish(); // finish is in case of any failure to add a step here

            } else {
                step = Steps.valueOf(stepBundle);
            }
        } else {
            Log.d(TutorialActivity.class.getSimpleName(), "you should pass a parameter here");
            finish(); // finish is in case of any failure to add a step here
        }
    }

    private void getMessageDialog() {
        if (getIntent() != null && getIntent().hasExtra(DIALOG_MESSAGE)) {

            // The default NO_RESOURCE is used only if the extra holds no int. A sender that puts 0
            // explicitly also gets the direct-to-settings path.
            dialogMessageResource = getIntent().getIntExtra(DIALOG_MESSAGE, NO_RESOURCE);
        } else {
            Log.d(TutorialActivity.class.getSimpleName(), "you should pass a parameter here");
            finish(); // finish is in case of any failure to add a step here
        }
    }

    private void switchView() {

        // Logged-out users see the brand view and no toolbar. Logged-in users get the included
        // toolbar installed as the action bar.
        if (!InjectIfUserIsLogged.init().isUserLogged()) {
            nextelBrand.setVisibility(View.VISIBLE);
            includedToolbar.setVisibility(View.GONE);
        } else {
            setActionBar();
            nextelBrand.setVisibility(View.GONE);
            includedToolbar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * getSupportActionBar can return null, so the title is set only when an action bar exists.
     */
    private void setActionBar() {
        setToolbar(R.id.toolbar_diagnostic_screen);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.toolbar_diagnostic_screen);
        }
    }

    private void initViews() {
        viewPager = findViewById(R.id.tutorial_view_pager);
        tabLayout = findViewById(R.id.view_pager_indicator);
        gifContainer = findViewById(R.id.gif_tutorial);
        btnGoToSettings = findViewById(R.id.btn_go_to_system_settings);
        btnPostpone = findViewById(R.id.btn_postpone);
        errorDescription = findViewById(R.id.description_error_tutorial);
        includedToolbar = findViewById(R.id.include_tutorial_toolbar);
        nextelBrand = findViewById(R.id.tutorial_nextel_brand);
    }

    private void setupView() {
        // The step icon goes in the left slot, and the zeros leave the top, right and bottom slots
        // without a drawable.
        errorDescription.setCompoundDrawablesWithIntrinsicBounds(step.getIcon(), 0, 0, 0);
        errorDescription.setText(step.getTitle());
        // Setting the offscreen limit to the number of steps keeps every page alive. For example,
        // with 4 steps the limit is 4 and destroyItem is never reached while swiping.
        viewPager.setOffscreenPageLimit(step.getSteps().size());
        TutorialAdapter tutorialAdapter = new TutorialAdapter(this, step);
        viewPager.setAdapter(tutorialAdapter);
        // The tab strip gets one tab per adapter page. The adapter's empty page titles leave those
        // tabs without text, so they act as position indicators.
        tabLayout.setupWithViewPager(viewPager);
        btnPostpone.setOnClickListener(this);
        btnGoToSettings.setOnClickListener(this);
        btnGoToSettings.setText(step.getPositiveTitleButton());
        btnPostpone.setText(step.getPostponeTitleButton());
    }

    private void startGif() {
        GIF.animate(step.getGif(), gifContainer);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any click other than the settings button
        // comes from the postpone button and closes the screen.
        if (v.getId() == R.id.btn_go_to_system_settings) {
            openSystemSettingsScreen();
        } else {
            finish();
        }
    }

    private void openSystemSettingsScreen() {

        // With no message, the flag is set and settings open at once. Otherwise the same three
        // steps run inside the dialog callback.
        if (dialogMessageResource == NO_RESOURCE) {
            Intent intent = new Intent(step.goToSystemSettings());
            TroubleshootingSharedPref.load().setShowAnalysisActivity(true);
            startActivity(intent);
            finish();
        } else {
            DialogDiagnostic dialog = new DialogDiagnostic();
            // The lambda runs only when DialogDiagnostic invokes it. If it never does, the flag
            // stays unset and the activity remains open.
            dialog.show(this, () -> {
                Intent intent = new Intent(step.goToSystemSettings());
                TroubleshootingSharedPref.load().setShowAnalysisActivity(true);
                startActivity(intent);
                finish();
            }, dialogMessageResource);
        }

    }
}
