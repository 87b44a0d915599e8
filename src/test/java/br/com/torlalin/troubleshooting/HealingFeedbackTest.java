/*
 * Robolectric tests of the feedback survey offered after a diagnosis: the positive and negative
 * rating flows, what each sends, and the timing that decides when the survey is due. setUp starts
 * the app, sets up the application config and the access token from a login, starts Koin with the
 * tags module if no Koin context exists, and saves the user name the greeting shows; tearDown
 * stops Koin and then the app. Sent ratings are read back from the test back end's
 * "healingEvaluations" state. The timing tests move the survey's reference time by writing the
 * last-display time straight into the "troubleshooting.prefs" store.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.await;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.open;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.injectors.selfhealing.repository.RepositoryDelegateManager;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.troubleshooting.di.TagsDIManager;
import br.com.torlalin.troubleshooting.feedback.DisplayHealingFeedbackManager;
import br.com.torlalin.troubleshooting.feedback.HandlerFeedbackTimeChecker;
import br.com.torlalin.troubleshooting.feedback.activities.EvaluateDiagnosticActivity;
import br.com.torlalin.troubleshooting.feedback.activities.FinishingEvaluationDiagnosticActivity;
import br.com.torlalin.troubleshooting.feedback.activities.HealingFeedbackMainActivity;

@RunWith(RobolectricTestRunner.class)
public class HealingFeedbackTest {

    /**
     * The application returned by TroubleshootingApp.start(), used for resource strings and for
     * the preferences that shownAgo edits.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TroubleshootingApp.start();
        CleanVersionApplicationConfig.init(app, null);
        // The token from a login is set before any screen sends a rating.
        AccessTokenConfig.setAccessToken(TroubleshootingApp.login());
        // the app's module set, with its delegate for the rating service, as the application starts it
        if (KoinContextHandler.INSTANCE.getOrNull() == null) {
            ContextFunctionsKt.startKoin(new GlobalContext(),
                    KoinApplication.Companion.init().modules(TagsDIManager.tagsModule(new RepositoryDelegateManager())));
        }
        // The greeting checked in aSolvedProblemIsRatedWithATag formats this saved name into
        // welcome_message_feedback_healing.
        TroubleshootingSharedPref.load().saveUserName("Maria");
    }

    @After
    public void tearDown() {
        // Koin is stopped before the app so the next setUp finds no context and loads the module
        // set again.
        ContextFunctionsKt.stopKoin();
        TroubleshootingApp.stop();
    }

    @Test
    public void aSolvedProblemIsRatedWithATag() {
        HealingFeedbackMainActivity.start(TroubleshootingApp.anyScreen());
        HealingFeedbackMainActivity survey = open(HealingFeedbackMainActivity.class);
        assertEquals(app.getString(R.string.welcome_message_feedback_healing, "Maria"), text(survey, R.id.label_greeting_user));
        // The positive answer leads to the evaluation screen with the tags for a solved problem.
        survey.findViewById(R.id.button_feedback_positive).performClick();

        EvaluateDiagnosticActivity evaluate = open(EvaluateDiagnosticActivity.class);
        // A positive rating offers two tags, and the second, at index 1, reads "Rápido".
        RecyclerView tags = tags(evaluate, 2);
        assertEquals("Rápido", text(tags.getChildAt(1), R.id.tag_feedback_description));
        tags.getChildAt(1).findViewById(R.id.tag_feedback_description).performClick();
        evaluate.findViewById(R.id.btn_send_user_evaluation_about_healing_experience).performClick();

        FinishingEvaluationDiagnosticActivity thanks =
                TroubleshootingApp.awaitOpen(FinishingEvaluationDiagnosticActivity.class);
        // After a positive rating the thanks screen hides its FAQ button.
        assertEquals(View.GONE, thanks.findViewById(R.id.btn_go_fac_finish_evaluation).getVisibility());
        // The send carries enjoy true and the second tag as the number 2, without a tagName field.
        JsonObject sent = evaluations().get(0).getAsJsonObject();
        assertTrue(sent.get("enjoy").getAsBoolean());
        assertEquals(2, sent.get("tag").getAsInt());
        assertFalse(sent.has("tagName"));
        // Sending the rating clears the flag that makes home offer the survey.
        assertFalse(TroubleshootingSharedPref.load().hasFeedbackToShow());
    }

    @Test
    public void anUnsolvedProblemTaggedOthersNeedsItsStoryAndOffersTheFaq() {
        HealingFeedbackMainActivity.start(TroubleshootingApp.anyScreen());
        open(HealingFeedbackMainActivity.class).findViewById(R.id.button_feedback_negative).performClick();

        EvaluateDiagnosticActivity evaluate = open(EvaluateDiagnosticActivity.class);
        View send = evaluate.findViewById(R.id.btn_send_user_evaluation_about_healing_experience);
        // Sending with no tag chosen only shows the select_one_option toast.
        send.performClick();
        assertEquals(app.getString(R.string.select_one_option), ShadowToast.getTextOfLatestToast());

        // A negative rating offers three tags, the third being "Outros".
        RecyclerView tags = tags(evaluate, 3);
        assertEquals("Outros", text(tags.getChildAt(2), R.id.tag_feedback_description));
        tags.getChildAt(2).findViewById(R.id.tag_feedback_description).performClick();
        // With "Outros" chosen and the detail field empty, the send puts the required-field error
        // on the input layout and nothing reaches the back end, as the zero count shows.
        send.performClick();
        assertEquals(app.getString(R.string.label_required_field),
                ((TextInputLayout) evaluate.findViewById(R.id.input_layout_tell_more_about_the_problem)).getError().toString());
        assertEquals(0, evaluations().size());

        ((EditText) evaluate.findViewById(R.id.field_more_details_about_the_problem)).setText("A internet não volta");
        // With the story filled in, the send goes through and its text arrives in the feedback
        // field.
        send.performClick();

        FinishingEvaluationDiagnosticActivity sorry =
                TroubleshootingApp.awaitOpen(FinishingEvaluationDiagnosticActivity.class);
        JsonObject sent = evaluations().get(0).getAsJsonObject();
        assertFalse(sent.get("enjoy").getAsBoolean());
        assertEquals("A internet não volta", sent.get("feedback").getAsString());
        // Unlike the positive flow, this screen's FAQ button is used and opens the FAQ web view.
        sorry.findViewById(R.id.btn_go_fac_finish_evaluation).performClick();
        started(FAQWebviewActivity.class);
    }

    @Test
    public void theSurveyIsDueFifteenMinutesAfterTheProblemsAndForThreeDays() {
        // shown the problems: the survey is flagged
        TroubleshootingSharedPref.load().setShouldShowFeedback(true);

        // Fourteen minutes after the problems were shown the survey is not due, by fifteen it is,
        // and four days on it is no longer due.
        shownAgo(TimeUnit.MINUTES.toMillis(14));
        assertFalse(DisplayHealingFeedbackManager.shouldShowHealingFeedback());
        shownAgo(TimeUnit.MINUTES.toMillis(15));
        assertTrue(DisplayHealingFeedbackManager.shouldShowHealingFeedback());
        shownAgo(TimeUnit.DAYS.toMillis(4));
        assertFalse(DisplayHealingFeedbackManager.shouldShowHealingFeedback());
        // The lapsed check also clears the pending flag, so a later check finds no survey to show.
        assertFalse(TroubleshootingSharedPref.load().hasFeedbackToShow());
    }

    @Test
    public void homeIsCalledEveryFifteenMinutesUntilTheSurveyIsDue() {
        TroubleshootingSharedPref.load().setShouldShowFeedback(true);
        // The problems were shown one minute ago, so the survey is not yet due when the checker
        // starts.
        shownAgo(TimeUnit.MINUTES.toMillis(1));
        int[] calls = {0};
        // The callback counts its calls in a one-element array that the lambda can change, and
        // returns Unit.INSTANCE because the checker takes a Kotlin function that returns Unit.
        HandlerFeedbackTimeChecker checker = new HandlerFeedbackTimeChecker(() -> {
            calls[0]++;
            return Unit.INSTANCE;
        });

        checker.scheduleInteraction();
        // After one fifteen-minute interval the callback has not run and a message of what 1 is
        // queued again, so the checker reschedules itself while the survey is not due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(0, calls[0]);
        assertTrue(checker.hasMessages(1));

        // a quarter of an hour on (the app's clock is the device's, set back here)
        shownAgo(TimeUnit.MINUTES.toMillis(16));
        // With the stored time sixteen minutes back, the next interval calls the callback exactly
        // once and queues no further message, so the checks stop once the survey is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(1, calls[0]);
        assertFalse(checker.hasMessages(1));
    }

    /**
     * Stores now minus millis under the key the due check reads; commit() writes it at once, so
     * the next assertion already reads the new value.
     */
    private void shownAgo(long millis) {
        app.getSharedPreferences("troubleshooting.prefs", Context.MODE_PRIVATE).edit()
                .putLong("last_time_was_displayed", System.currentTimeMillis() - millis).commit();
    }

    /**
     * Waits until the adapter exists and holds exactly count tags, then lays the list out at a
     * fixed size so getChildAt finds the tag views.
     */
    private static RecyclerView tags(Activity evaluate, int count) {
        RecyclerView tags = evaluate.findViewById(R.id.recyclerViewFeedbackTags);
        await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == count);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 1920);
        return tags;
    }

    private static JsonArray evaluations() {
        await(() -> true);
        // Sent ratings are read from the test back end's stored state; each test sends at most
        // one, which it reads at index 0.
        return BackEnd.state("healingEvaluations").getAsJsonArray();
    }

    /**
     * Reads a TextView's text by id within a whole screen; the overload below does the same within
     * one view, such as a list child.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
