/*
 * Runs the older reactivation popup path for a line marked SUSPENDED whose user is subscribed to
 * automatic debit. Home is only set up so that it starts the flow. started then finds the flow's
 * intent among the starts recorded on the application, and the test builds the flow and taps the
 * paid, confirm and positive buttons. The test expects the line to be ACTIVE and
 * AutomaticDebitActivity to be started.
 */
package br.com.torlalin.cleanversion.trustfulreactivation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

/** The older reactivation popups that home opens over itself for a suspended line. */
@RunWith(RobolectricTestRunner.class)
public class TrustfulReactivationTest {

    private Context app;

    @Before
    public void setUp() {
        app = HomeTestSupport.start();
        HomeTestSupport.login(app);
        // The v2 flag is put before loadFlags so the loaded flags send home down the older path.
        BackEnd.put("flags.trustful.reactivation.v2.android", false);
        StandInBackEnd.loadFlags();
        BackEnd.put("line.status", "SUSPENDED");
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void homePopupReactivatesTheLineAndOffersAutomaticDebit() {
        BackEnd.put("autoDebitInfo.subscribed", true);
        // The home activity is not kept, because only the intents it starts matter.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent popup = started(TrustfulReactivationActivity.class);

        Activity flow = Robolectric.buildActivity(TrustfulReactivationActivity.class, popup).setup().get();
        tap(flow, R.id.btn_paid);
        tap(flow, R.id.btn_confirm);
        tap(flow, R.id.button_positive);
        // The state is read right after the last tap, with no wait.
        assertEquals("ACTIVE", BackEnd.state("line.status").getAsString());
        started(AutomaticDebitActivity.class);
    }

    private Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        StandInBackEnd.await(() -> {
            Intent next;
            // Each poll drains every start recorded on the application's shadow, keeps the last
            // one whose class matches and discards the rest.
            while ((next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tap(Activity flow, int id) {
        // The step's view may not be in the layout yet, so the test waits for it before clicking.
        StandInBackEnd.await(() -> flow.findViewById(id) != null);
        View button = flow.findViewById(id);
        button.performClick();
    }
}
