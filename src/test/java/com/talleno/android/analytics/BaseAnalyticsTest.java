/*
 * A Robolectric test that tapping the disable button on the diagnostic-enabled screen logs one
 * Firebase event, with its name, its eventCategory and a mixpanelEvent string built from both.
 * setUp starts the app with the feature available and the routine running, and tearDown stops it.
 */
package com.talleno.android.analytics;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.open;
import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.SelfhealingInitializer;
import br.com.torlalin.troubleshooting.TroubleshootingApp;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticEnabled;

/** The analytics base of the modules' trackers (here self-healing's), as a tap on a screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class BaseAnalyticsTest {

    @Before
    public void setUp() {
        TroubleshootingApp.start();
        TroubleshootingSharedPref.load().setIfSelfHealingFeatureIsAvailableForCurrentUser(true);
        // The routine is marked running before the diagnostic screen is started.
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    }

    @After
    public void tearDown() {
        TroubleshootingApp.stop();
    }

    @Test
    public void aTapIsTrackedThroughTheAppsDefaultTracker() {
        // startDiagnosticActivity only records an intent; open checks that it is for
        // ActivityDiagnosticEnabled and builds that screen.
        SelfhealingInitializer.startDiagnosticActivity();
        ActivityDiagnosticEnabled enabled = open(ActivityDiagnosticEnabled.class);

        enabled.findViewById(R.id.btn_disable_diagnostic).performClick();

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        // Only the last logged event is checked, so events logged earlier, for example while the
        // screen opened, do not matter. If nothing was logged, the index is -1 and the test fails.
        FirebaseAnalytics.Event tap = events.get(events.size() - 1);
        assertEquals("Healing", tap.name);
        assertEquals("DisableAuthorizationButton", tap.params.getString("eventCategory"));
        // The mixpanelEvent text is the name, a colon, the category and " Tap".
        assertEquals("Healing: DisableAuthorizationButton Tap", tap.params.getString("mixpanelEvent"));
    }
}
