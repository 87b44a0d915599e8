/*
 * Checks that the minutes chart on the home screen's consumption card opens an alert whose message
 * begins with the postpaid plan text when its action button is tapped, with the dashboard flag
 * turned off. Setup logs the line in and fetches its flags through PlansTestSupport, and teardown
 * stops the back end.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeActivity;

/** The minutes chart of the home's former consumption card. */
@RunWith(RobolectricTestRunner.class)
public class PhoneConsumptionAlertTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theMinutesChartTellsAPostpaidLineWhoseAllowanceItShows() {
        // The flag is set before the flags are fetched again, so the HomeActivity built next
        // already reads it as off.
        BackEnd.put("flags.data.dashboard.android", false);
        PlansTestSupport.flags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String unlimited = context.getString(R.string.unlimited);
        // The card is found through its "unlimited" label, so the wait holds until some shown text
        // contains that string.
        StandInBackEnd.await(() -> PlansTestSupport.shows(home, unlimited));
        View card = PlansTestSupport.text(home.getWindow().getDecorView(), unlimited);
        // The loop climbs from the matched text view through its parents until it reaches the
        // first ancestor that contains the progress bar, which is the card holding the chart.
        while (card.findViewById(R.id.progress_bar) == null) {
            card = (View) card.getParent();
        }
        PlansTestSupport.click(home, card.findViewById(R.id.progress_bar).findViewById(R.id.btn_action));

        // The latest alert dialog is the one the tap opened; startsWith allows the message to
        // carry more text after the fixed postpaid wording.
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(context.getString(R.string.phone_consumption_postpaid_plan_message)));
    }
}
