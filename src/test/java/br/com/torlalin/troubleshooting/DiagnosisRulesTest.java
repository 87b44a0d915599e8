/*
 * Robolectric tests of the rules that decide what a diagnosis reports: the device whitelist, a
 * connection where no setting is at fault, and which card opens when a saved problem is already
 * done. setUp starts the test app with the self-healing routine switched on, and tearDown stops it
 * so no state crosses tests. Two tests run the diagnosis through SelfhealingInitializer and the
 * waiting screen, then wait for the screen the app starts next; the other two check the whitelist
 * directly or build the problems screen from a saved list.
 */
package br.com.torlalin.troubleshooting;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.awaitStarted;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import br.com.torlalin.troubleshooting.activities.ActivityNoProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivitySelfHealingProblemFound;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;
import br.com.torlalin.troubleshooting.tutorial.TutorialActivity;
import br.com.torlalin.troubleshooting.whitelist.WhitelistHandler;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisRulesTest {

    @Before
    public void setUp() {
        TroubleshootingApp.start();
        // The routine is on before each test so the diagnosis path runs; NetworkDiagnosisTest
        // shows that with the status off the same start opens ActivityDiagnosticDisabled instead.
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    }

    @After
    public void tearDown() {
        TroubleshootingApp.stop();
    }

    @Test
    public void theWhitelistNamesMakersAndTheirModels() {
        // A listed maker with one of its models passes the check.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G973F");
        assertTrue(WhitelistHandler.isDeviceWhiteListed());
        // Only the manufacturer changes while the model stays listed, and the check fails, so a
        // listed model alone is not enough.
        ShadowBuild.setManufacturer("robolectric");
        assertFalse(WhitelistHandler.isDeviceWhiteListed());
    }

    @Test
    public void aDeviceOffTheWhitelistIsNotDiagnosed() {
        ShadowBuild.setManufacturer("robolectric");
        // Airplane mode on and offline is reported as a problem on a listed device in
        // NetworkDiagnosisTest; with an unlisted maker the same state ends on the no-problem
        // screen.
        TroubleshootingApp.airplaneMode(true);
        TroubleshootingApp.offline();

        SelfhealingInitializer.startDiagnosticActivityAndRun();
        open(ActivityWaitingWhileAnalyze.class);
        awaitStarted(ActivityNoProblemFound.class);
    }

    @Test
    public void noConnectionWithEverySettingRightFindsNoProblem() {
        TroubleshootingApp.offline();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is reported as connected, so no setting is at fault even though
        // offline() was called, and the run ends on the no-problem screen rather than on a card.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        SelfhealingInitializer.startDiagnosticActivityAndRun();
        open(ActivityWaitingWhileAnalyze.class);
        awaitStarted(ActivityNoProblemFound.class);
    }

    @Test
    public void aCardAfterAProblemAlreadyDoneIsTheOneThatIsOpened() {
        // a new diagnosis keeps the problems fixed before it at the front of its list
        ActivitySelfHealingProblemFound.start("[{\"validationCode\":\"AIRPLANE_MODE\",\"validationStatus\":\"DONE\"},"
                + "{\"validationCode\":\"ROAMING\",\"validationStatus\":\"BLOCKED\"}]");
        ActivitySelfHealingProblemFound problems = open(ActivitySelfHealingProblemFound.class);
        RecyclerView cards = problems.findViewById(R.id.recycler_view);
        // Idling the main looper lets the posted work fill the adapter before the list is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create its child
        // views; without it getChildAt(0) has nothing to return.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        // Two saved entries give a single card.
        assertEquals(1, cards.getAdapter().getItemCount());

        // The card's action opens the tutorial for the BLOCKED entry, ROAMING, with the roaming
        // explanation as its dialog message.
        cards.getChildAt(0).findViewById(R.id.btn_action_card_diagnostic).performClick();

        Intent tutorial = TroubleshootingApp.started(TutorialActivity.class);
        assertEquals("ROAMING", tutorial.getStringExtra(TutorialActivity.STEP_BUNDLE));
        assertEquals(R.string.no_tax_roaming_info, tutorial.getIntExtra(TutorialActivity.DIALOG_MESSAGE, 0));
    }
}
