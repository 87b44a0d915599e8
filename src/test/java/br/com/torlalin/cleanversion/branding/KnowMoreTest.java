/*
 * Starts the home logged in, opens the self-healing flow's no-problem screen and taps know more.
 * It then checks both the analytics event the tap logs and the web page it opens.
 */
package br.com.torlalin.cleanversion.branding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.activities.ActivityNoProblemFound;

/** The "know more" of the carriers' unification, as the self-healing screens offer it. */
@RunWith(RobolectricTestRunner.class)
public class KnowMoreTest {

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void knowMoreOnTheNoProblemScreenIsTrackedAndOpensTheUnificationPage() throws Exception {
        Context app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        // Flags load after login, and only then is the screen started.
        StandInBackEnd.loadFlags();

        ActivityNoProblemFound.start();
        // ActivityNoProblemFound.start takes no context, so its intent is read from the
        // application's shadow rather than from an activity's.
        ActivityNoProblemFound screen = Robolectric.buildActivity(ActivityNoProblemFound.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btn_know_more).performClick();

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // Only the last logged event is checked; it is the tap's, since the click is the latest
        // action.
        FirebaseAnalytics.Event tap = events.get(events.size() - 1);
        assertEquals("Comunication: IntegrationNextelClaro Tap", tap.params.getString("mixpanelEvent"));
        assertEquals("Healing", tap.params.getString("Origin"));
        // The web page is also started from the application, so the same shadow yields it next.
        Intent page = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(NextelWebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
