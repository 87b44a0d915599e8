package br.com.torlalin.troubleshooting.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.SelfHealingInterfaceHandler;
import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;

public class ActivityNoProblemFound extends BaseActivity {
    /**
     * Application context stored by start(). It is only set when the screen was opened through
     * start().
     */
    private static Context context;

    /**
     * start() stores the application context in the static field before using it, then launches
     * with NEW_TASK because that context is not an activity.
     */
    public static void start() {
        context = TroubleshootingContext.getAppContext();
        Intent intent = new Intent(context, ActivityNoProblemFound.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_problem_found);
        TextView analyseAgainButton = findViewById(R.id.btn_analyse_again_diagnostic_screen_no_problem_found);

        setActionBar();

        analyseAgainButton.setOnClickListener(v -> {
            SelfHealingAnalytics.getInstance(this).tagEvent("Healing: VerifyAgainButton Tap");
            ActivityWaitingWhileAnalyze.start(false);
            finish();
        });

        TextView iGotItButton = findViewById(R.id.btn_i_got_it_no_problem_found);
        iGotItButton.setOnClickListener(v -> openHome());

        setupCommunicationCard();
    }

    private void openWebView() {
        // The tap is tracked before the web view opens. Both calls receive the application context
        // rather than this activity.
        SelfHealingInterfaceHandler.getInterfaceHandler().trackKnowMoreButton(getApplicationContext());
        SelfHealingInterfaceHandler.getInterfaceHandler().openCommunicationWebView(getApplicationContext());
    }

    private void setupCommunicationCard() {
        RelativeLayout cardLayout = findViewById(R.id.cardView);

        // GONE, unlike INVISIBLE, leaves no space in the layout. When the card is unavailable, its
        // text and button are never set up.
        if (isCardViewAvailable()) {
            cardLayout.setVisibility(View.VISIBLE);
            setupCardText();
            setupKnowMoreButton();
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    private boolean isCardViewAvailable() {
        return SelfHealingInterfaceHandler.getInterfaceHandler().isSelfHealingCommunicationCardAvailable();
    }

    private void setupCardText() {

        TextView cardText = findViewById(R.id.txt_card);
        // getText keeps any styling spans of the string resource, and SpannableStringBuilder
        // carries them into the TextView. A plain String would drop them.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        strBuilder.append(getResources().getText(R.string.branding_unification_home_notification_text_claro));
        cardText.setText(strBuilder);
    }

    private void setupKnowMoreButton() {
        TextView knowMoreButton = findViewById(R.id.btn_know_more);

        knowMoreButton.setOnClickListener(view -> openWebView());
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
