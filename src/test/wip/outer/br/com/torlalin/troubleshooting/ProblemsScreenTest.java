package br.com.torlalin.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import br.com.torlalin.troubleshooting.activities.ActivityNoProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivitySelfHealingProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;

@RunWith(RobolectricTestRunner.class)
public class ProblemsScreenTest {

    @Before
    public void setUp() {
        TroubleshootingApp.start();
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    }

    @After
    public void tearDown() {
        TroubleshootingApp.stop();
    }

    @Test
    public void loggedInTheProblemsScreenOffersAnotherAnalysisAndTellsWhenTheConnectionIsBack() throws Exception {
        TroubleshootingApp.login();
        ConnectivityManager connectivity = (ConnectivityManager) TroubleshootingContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo working = connectivity.getActiveNetworkInfo();
        TroubleshootingApp.mobileDataOff();

        SelfhealingInitializer.startDiagnosticActivityAndRun();
        TroubleshootingApp.open(ActivityWaitingWhileAnalyze.class);
        ActivityController<ActivitySelfHealingProblemFound> problems = Robolectric.buildActivity(
                ActivitySelfHealingProblemFound.class, TroubleshootingApp.awaitStarted(ActivitySelfHealingProblemFound.class)).setup();
        View again = problems.get().findViewById(R.id.btn_analyse_again_diagnostic_screen);
        assertEquals(View.VISIBLE, again.getVisibility());

        // back from the settings with the data on: the screen finds the connection working
        shadowOf(connectivity).setActiveNetworkInfo(working);
        problems.pause().resume();
        ActivityNoProblemFound none = Robolectric.buildActivity(ActivityNoProblemFound.class,
                TroubleshootingApp.awaitStarted(ActivityNoProblemFound.class)).setup().get();
        none.findViewById(R.id.btn_analyse_again_diagnostic_screen_no_problem_found).performClick();
        TroubleshootingApp.started(ActivityWaitingWhileAnalyze.class);
    }
}
