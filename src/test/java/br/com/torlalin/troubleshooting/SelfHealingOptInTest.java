/*
 * Robolectric tests of the self-healing opt-in: the welcome screen's activate and later buttons,
 * and the network diagnosis screen switching the routine on and off. setUp starts the app and
 * marks the feature available for the user, and tearDown stops the app again. The helpers open and
 * started each take the next activity intent that the application's shadow recorded, so the order
 * of these calls has to follow the order in which the screens start.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.cleanversion.home.HomeActivity;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.open;
import static br.com.torlalin.troubleshooting.TroubleshootingApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.torlalin.troubleshooting.selfhealing.SelfHealingNetworkDiagnosisActivity;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingWelcomeActivity;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBackgroundService;

/**
 * The Robolectric runner gives each test its own simulated application, whose shadow records every
 * activity and service that gets started.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfHealingOptInTest {

    private Application app;

    @Before
    public void setUp() {
        // The returned application is the one whose shadow the tests query for started services
        // and activities.
        app = TroubleshootingApp.start();
        // The availability flag is written to the shared preferences before any screen opens, so
        // every test starts from the same state.
        TroubleshootingSharedPref.load().setIfSelfHealingFeatureIsAvailableForCurrentUser(true);
    }

    @After
    public void tearDown() {
        // Cancels the helper's task and stops the back end, so neither carries over into the next
        // test.
        TroubleshootingApp.stop();
    }

    @Test
    public void theWelcomeActivatesSelfHealingAndConfirmsIt() {
        // startFrom only records an intent from a bare activity; open then takes that intent,
        // checks its class and builds the welcome through setup.
        SelfHealingWelcomeActivity.startFrom(TroubleshootingApp.anyScreen());
        SelfHealingWelcomeActivity welcome = open(SelfHealingWelcomeActivity.class);
        // The activate button has to turn the routine on, start the background service and close
        // the welcome.
        welcome.findViewById(R.id.button_self_healing_welcome_activate_diagnosis).performClick();

        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        assertEquals(SelfHealingBackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The welcome's own intent was taken at the open call above, so the next recorded intent
        // must be the confirmation.
        SelfHealingConfirmationActivity confirmation = open(SelfHealingConfirmationActivity.class);
        assertEquals(app.getString(R.string.successful_activation), text(confirmation, R.id.hello_message));
        assertEquals(app.getString(R.string.start_navigating_welcome), text(confirmation, R.id.start_navigating));
        // no way back to the welcome
        assertFalse((confirmation.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // started fails if nothing was started or if the next intent is not HomeActivity.
        confirmation.findViewById(R.id.start_navigating).performClick();
        started(HomeActivity.class);
    }

    @Test
    public void laterLeavesSelfHealingOff() {
        SelfHealingWelcomeActivity.startFrom(TroubleshootingApp.anyScreen());
        SelfHealingWelcomeActivity welcome = open(SelfHealingWelcomeActivity.class);
        // The later button has to close the welcome and change nothing else.
        welcome.findViewById(R.id.button_self_healing_welcome_activate_later).performClick();

        assertTrue(welcome.isFinishing());
        assertFalse(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        // A null service and a null activity here mean the button started nothing, because the
        // welcome's intent was already taken.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theNetworkDiagnosisSettingActivatesAndDisablesTheHourlyCheck() {
        // Built directly rather than from an intent, while the routine is still off, so the button
        // offers activation.
        SelfHealingNetworkDiagnosisActivity off = Robolectric.buildActivity(SelfHealingNetworkDiagnosisActivity.class).setup().get();
        assertEquals(app.getString(R.string.self_healing_activate_message), text(off, R.id.activate_now));
        off.findViewById(R.id.activate_now).performClick();

        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        // Exactly one pending job after activating; the disable path below must bring this back to
        // 0.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        Intent confirmation = started(SelfHealingConfirmationActivity.class);
        // The confirmation started from this screen carries "Menu" as its Origin extra.
        assertEquals("Menu", confirmation.getStringExtra("Origin"));

        // A second instance, built after the flag flipped, reads the running state and shows the
        // disable text on the same button.
        SelfHealingNetworkDiagnosisActivity on = Robolectric.buildActivity(SelfHealingNetworkDiagnosisActivity.class).setup().get();
        assertEquals(app.getString(R.string.disable_self_healing), text(on, R.id.activate_now));
        on.findViewById(R.id.activate_now).performClick();
        // Disabling first asks through an AlertDialog. Its positive button confirms, and idling
        // the main looper runs whatever that click posted.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
        assertEquals(0, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        // The first confirmation intent was taken at the started call above, so this builds the
        // one that disabling launched.
        SelfHealingConfirmationActivity disabled = Robolectric.buildActivity(SelfHealingConfirmationActivity.class,
                started(SelfHealingConfirmationActivity.class)).setup().get();
        assertEquals(app.getString(R.string.successful_deactivation), text(disabled, R.id.hello_message));
        assertTrue(on.isFinishing());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
