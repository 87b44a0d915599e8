/*
 * Robolectric tests of the network diagnosis from start to end: started from the help entry, the
 * connectivity check or home, through the waiting screen, to the no-problem screen or the problem
 * cards, and from a card to its tutorial, dialog or system setting. setUp starts the app with the
 * feature available and the routine on. Each test then sets a network state with
 * TroubleshootingApp helpers or Robolectric shadows, starts the diagnosis and follows the
 * activities the app starts. diagnose and diagnosisResult build the problems screen from the
 * intent the waiting screen starts, and card, label and status lay out that screen's list and read
 * its cards.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;

import br.com.torlalin.cleanversion.home.HomeActivity;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.airplaneMode;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.await;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.awaitStarted;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.mobileDataOff;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.offline;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSubscriptionManager;

import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticDisabled;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticEnabled;
import br.com.torlalin.troubleshooting.activities.ActivityNoProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivitySelfHealingProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;
import br.com.torlalin.troubleshooting.activities.NoConnectionActivity;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBackgroundService;
import br.com.torlalin.troubleshooting.tutorial.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisTest {

    /**
     * The application from TroubleshootingApp.start(), used for strings, settings, system services
     * and the queue of started activities and services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TroubleshootingApp.start();
        // Both flags are on so the diagnosis is reachable;
        // theDisabledScreenEnablesSelfHealingAndRunsTheDiagnosis turns the routine off again to
        // reach the disabled screen.
        TroubleshootingSharedPref.load().setIfSelfHealingFeatureIsAvailableForCurrentUser(true);
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    }

    @After
    public void tearDown() {
        TroubleshootingApp.stop();
    }

    @Test
    public void theHelpMenuDiagnosisFindsAirplaneModeAndOpensItsSetting() {
        airplaneMode(true);
        offline();

        SelfhealingInitializer.startDiagnosticActivityAndRun();
        open(ActivityWaitingWhileAnalyze.class);
        // The waiting screen only starts the problems screen by intent; building it from that
        // intent and calling setup() runs its lifecycle so its views exist.
        ActivitySelfHealingProblemFound problems =
                Robolectric.buildActivity(ActivitySelfHealingProblemFound.class,
                        awaitStarted(ActivitySelfHealingProblemFound.class)).setup().get();

        RecyclerView cards = problems.findViewById(R.id.recycler_view);
        // Idling the main looper lets the posted work fill the adapter before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Airplane mode gives the only card, even though the device is also offline.
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = cards.getChildAt(0);
        assertEquals(app.getString(R.string.main_screen_airplane_mode_error_title),
                ((TextView) card.findViewById(R.id.label_error_found_card_diagnostic)).getText().toString());

        // The airplane card opens the airplane mode settings directly, with no tutorial, and
        // finishes the problems screen.
        card.findViewById(R.id.btn_action_card_diagnostic).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, settings.getAction());
        assertTrue(problems.isFinishing());
    }

    @Test
    public void aWorkingConnectionFindsNoProblem() {
        // With the default network state the run ends on the no-problem screen.
        SelfhealingInitializer.startDiagnosticActivityAndRun();
        open(ActivityWaitingWhileAnalyze.class);
        ActivityNoProblemFound none = Robolectric.buildActivity(ActivityNoProblemFound.class,
                awaitStarted(ActivityNoProblemFound.class)).setup().get();

        assertEquals(View.VISIBLE, none.findViewById(R.id.cardView).getVisibility());
        // "Know more" opens the web view screen, and "analyse again" starts the waiting screen
        // once more.
        none.findViewById(R.id.btn_know_more).performClick();
        TroubleshootingApp.started(br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity.class);
        none.findViewById(R.id.btn_analyse_again_diagnostic_screen_no_problem_found).performClick();
        TroubleshootingApp.started(ActivityWaitingWhileAnalyze.class);
    }

    @Test
    public void theWaitingScreenLeftDuringItsCheckChecksAgainWhenItComesBack() {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work goes to a paused executor, so the check the waiting screen starts cannot
        // finish before the screen is stopped and restarted.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SelfhealingInitializer.startDiagnosticActivityAndRun();
        ActivityController<ActivityWaitingWhileAnalyze> waiting = Robolectric.buildActivity(
                ActivityWaitingWhileAnalyze.class, TroubleshootingApp.started(ActivityWaitingWhileAnalyze.class)).setup();

        // The screen is left and then comes back while its check is still queued.
        waiting.pause().stop();
        waiting.restart().resume();

        List<Intent> next = new ArrayList<>();
        // Each pass runs the queued background tasks and takes the next started activity, and
        // polling ends once one has been started.
        await(() -> {
            background.runAll();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                next.add(intent);
            }
            return !next.isEmpty();
        });
        // After the screen comes back, the run still ends on the no-problem screen.
        assertEquals(ActivityNoProblemFound.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void loggedInTheProblemsScreenRunsTheAnalysisAgain() throws Exception {
        TroubleshootingApp.login();
        mobileDataOff();

        ActivitySelfHealingProblemFound problems = diagnose();
        // Logged in, the problems screen shows its toolbar.
        assertEquals(View.VISIBLE, problems.findViewById(R.id.include_toolbar).getVisibility());
        // "Analyse again" starts the waiting screen and finishes the problems screen.
        problems.findViewById(R.id.btn_analyse_again_diagnostic_screen).performClick();

        TroubleshootingApp.started(ActivityWaitingWhileAnalyze.class);
        assertTrue(problems.isFinishing());
    }

    @Test
    public void mobileDataOffLeadsToItsTutorialAndThenToTheSettings() {
        mobileDataOff();

        ActivitySelfHealingProblemFound problems = diagnose();
        View card = card(problems, 0);
        // With mobile data off, the first card is the mobile network problem.
        assertEquals(app.getString(R.string.main_screen_mobile_network_error_title), label(card));
        card.findViewById(R.id.btn_action_card_diagnostic).performClick();

        TutorialActivity tutorial = open(TutorialActivity.class);
        androidx.viewpager.widget.ViewPager pages = tutorial.findViewById(R.id.tutorial_view_pager);
        // The tutorial has one page for each entry of steps_mobile_network.
        assertEquals(app.getResources().getStringArray(R.array.steps_mobile_network).length, pages.getAdapter().getCount());
        // logged out: the brand instead of the toolbar
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tutorial_nextel_brand).getVisibility());
        // The tutorial's settings button opens the general settings screen.
        tutorial.findViewById(R.id.btn_go_to_system_settings).performClick();

        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // back in the app, home runs the diagnosis again
        assertTrue(TroubleshootingSharedPref.load().shouldShowAnalysisActivity());
    }

    @Test
    public void dataRoamingOffIsExplainedBeforeTheSettings() throws Exception {
        // Roaming is set off before the login and the flags are changed.
        dataRoamingOff();
        // logged in, with the mobile data check switched off for the app: roaming is the one problem
        TroubleshootingApp.login();
        // The flag is stored in the test back end, the interactor's cache is dropped and the flags
        // are loaded again; without the reload the diagnosis would keep the cached value.
        backend.BackEnd.put("flags.mobile.network.enabled", false);
        br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor.getInstance().invalidateCache();
        br.com.torlalin.cleanversion.StandInBackEnd.loadFlags();

        ActivitySelfHealingProblemFound problems = diagnose();
        View card = card(problems, 0);
        // With the mobile data check off, the first card is the roaming problem.
        assertEquals(app.getString(R.string.main_screen_roaming_error_title), label(card));
        card.findViewById(R.id.btn_action_card_diagnostic).performClick();

        TutorialActivity tutorial = open(TutorialActivity.class);
        // For roaming the settings button first shows a dialog and starts nothing.
        tutorial.findViewById(R.id.btn_go_to_system_settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The resource holds HTML, so the expected text goes through Html.fromHtml the way the
        // dialog renders it.
        assertEquals(android.text.Html.fromHtml(app.getString(R.string.no_tax_roaming_info)).toString(),
                ((TextView) dialog.findViewById(R.id.label_many_problems)).getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Only "got it" opens the general settings.
        dialog.findViewById(R.id.btn_i_got_it).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void problemsFixedInTheSettingsTurnDoneAndLeadToTheLogin() {
        // Roaming off also turns mobile data off, which gives two cards.
        dataRoamingOff();

        ActivitySelfHealingProblemFound problems = diagnose();
        assertEquals(2, problems.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
        // the first problem is told with the others still to come
        card(problems, 0).findViewById(R.id.btn_action_card_diagnostic).performClick();
        Intent tutorial = TroubleshootingApp.started(TutorialActivity.class);
        // The first card's tutorial carries many_problems as its dialog message while other
        // problems remain.
        assertEquals(R.string.many_problems, tutorial.getIntExtra(TutorialActivity.DIALOG_MESSAGE, 0));

        // mobile data back on (still no network): the diagnosis that home runs finds roaming only,
        // and the saved problems are checked again: mobile data is done
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        // The waiting screen is started directly with false, and the problems screen is built from
        // the result it starts.
        ActivityWaitingWhileAnalyze.start(false);
        ActivityController<ActivitySelfHealingProblemFound> again = Robolectric.buildActivity(
                ActivitySelfHealingProblemFound.class, diagnosisResult()).setup();
        // The saved problems are checked again after the screen opens, so the test polls until
        // card 0 shows the mobile network done title.
        await(() -> status(again.get(), 0) == R.string.main_screen_mobile_network_done_title);
        assertEquals(app.getString(R.string.main_screen_roaming_error_title), label(card(again.get(), 1)));

        // data roaming on too: back on the screen, everything is done and the login opens
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, 1);
        // Pausing and resuming triggers the check again, and with both problems done the problems
        // screen finishes and the login opens.
        again.pause().resume();
        awaitStarted(NewLoginActivity.class);
        assertTrue(again.get().isFinishing());
        // After everything is done no last blocked diagnostic is saved.
        assertTrue(TroubleshootingSharedPref.load().getLastBlockedDiagnostic() == null);
    }

    @Test
    public void theDisabledScreenEnablesSelfHealingAndRunsTheDiagnosis() {
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(false);

        SelfhealingInitializer.startDiagnosticActivityAndRun();
        ActivityDiagnosticDisabled disabled = open(ActivityDiagnosticDisabled.class);
        // Enabling from the disabled screen turns the routine on, starts the background service
        // and then the waiting screen.
        disabled.findViewById(R.id.btn_enable_diagnostic).performClick();

        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        assertEquals(SelfHealingBackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        TroubleshootingApp.started(ActivityWaitingWhileAnalyze.class);
    }

    @Test
    public void theEnabledScreenDisablesSelfHealing() {
        // With the routine on, the start without a run opens the enabled screen.
        SelfhealingInitializer.startDiagnosticActivity();
        ActivityDiagnosticEnabled enabled = open(ActivityDiagnosticEnabled.class);
        // Disabling turns the routine off, marks the welcome screen as shown and returns to home.
        enabled.findViewById(R.id.btn_disable_diagnostic).performClick();

        assertFalse(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        assertTrue(TroubleshootingSharedPref.load().welcomeScreenAlreadyDisplayed());
        TroubleshootingApp.started(HomeActivity.class);
    }

    @Test
    public void losingTheConnectionLoggedOutOpensTheNoConnectionScreen() {
        mobileDataOff();

        // The connectivity check, logged out with mobile data off, opens the no-connection screen
        // with its progress bar showing.
        ServicesHelper.checkConnectivity();
        NoConnectionActivity noConnection = Robolectric.buildActivity(NoConnectionActivity.class,
                awaitStarted(NoConnectionActivity.class)).setup().get();
        assertEquals(View.VISIBLE, noConnection.findViewById(R.id.validationProgressbar).getVisibility());

        // The no-connection screen goes on to the problems screen, whose problem list names
        // MOBILE_DATA.
        Intent problems = awaitStarted(ActivitySelfHealingProblemFound.class);
        assertTrue(problems.getStringExtra(ActivitySelfHealingProblemFound.PROBLEM_BUNDLE).contains("MOBILE_DATA"));
    }

    /** Runs the diagnosis as the menu does, and opens the problems it finds. */
    private ActivitySelfHealingProblemFound diagnose() {
        SelfhealingInitializer.startDiagnosticActivityAndRun();
        return Robolectric.buildActivity(ActivitySelfHealingProblemFound.class, diagnosisResult()).setup().get();
    }

    /**
     * Opens the waiting screen the diagnosis started and waits for the intent it starts for the
     * problems screen; used only where a problem is expected.
     */
    private Intent diagnosisResult() {
        open(ActivityWaitingWhileAnalyze.class);
        return awaitStarted(ActivitySelfHealingProblemFound.class);
    }

    private void dataRoamingOff() {
        // The phone state permission is granted so the subscription the app reads can be seen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // One active subscription with data roaming off, matched by the global DATA_ROAMING value
        // set below.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                        .setId(1).setCarrierName("Nextel").setDisplayName("Nextel").setDataRoaming(0).buildSubscriptionInfo());
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, 0);
        // abroad without data roaming the mobile data does not connect
        mobileDataOff();
    }

    /**
     * Idles the looper, then lays the list out at a fixed size so the card at the given position
     * exists; getChildAt gives null past the last laid-out card.
     */
    private static View card(Activity problems, int position) {
        RecyclerView cards = problems.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        return cards.getChildAt(position);
    }

    private static String label(View card) {
        TextView large = card.findViewById(R.id.label_error_found_card_diagnostic);
        // Large cards show their title in label_error_found_card_diagnostic and small ones in
        // label_network_diagnostic, so whichever is present is read.
        return (large != null ? large : (TextView) card.findViewById(R.id.label_network_diagnostic)).getText().toString();
    }

    /** The title string id that a small card shows, or 0. */
    private int status(Activity problems, int position) {
        View card = card(problems, position);
        // A missing card, or a large one without the small label, gives 0.
        TextView small = card == null ? null : card.findViewById(R.id.label_network_diagnostic);
        if (small == null) {
            return 0;
        }
        String text = small.getText().toString();
        // Only the mobile network done title is recognised, and any other text gives 0.
        return text.equals(app.getString(R.string.main_screen_mobile_network_done_title))
                ? R.string.main_screen_mobile_network_done_title : 0;
    }
}
