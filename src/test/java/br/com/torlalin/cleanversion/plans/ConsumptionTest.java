/*
 * Follows the consumption details link from home into ConsumptionActivity and checks both of its
 * links. The minutes link goes to BillVoiceConsumptionActivity with the open bill's id, and the
 * internet link goes to DataUsageActivity. The context from start is cast to Application so that
 * its shadow can grant permissions.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.v4.activity.BillVoiceConsumptionActivity;
import br.com.torlalin.cleanversion.consumption.ConsumptionActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionTest {

    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = (Application) PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theHomeConsumptionDetailsLeadToTheLatestBillsMinutesAndToTheDataUsage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The details link is clicked only once home has shown it.
        StandInBackEnd.await(() -> home.findViewById(R.id.consume_details) != null && home.findViewById(R.id.consume_details).isShown());
        PlansTestSupport.click(home, R.id.consume_details);
        ConsumptionActivity screen = PlansTestSupport.open(ConsumptionActivity.class, shadowOf(home).getNextStartedActivity());

        StandInBackEnd.await(() -> screen.findViewById(R.id.minutes_consumption).isShown());
        // READ_CONTACTS is granted before the tap, after which the tap is expected to start
        // BillVoiceConsumptionActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PlansTestSupport.click(screen, R.id.minutes_consumption);
        Intent minutes = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillVoiceConsumptionActivity.class.getName(), minutes.getComponent().getClassName());
        // The billId extra must equal the id of the bill that StandInBackEnd.openBill returns.
        assertEquals(StandInBackEnd.openBill().get("id").getAsString(), minutes.getStringExtra("billId"));

        // The internet link is tapped on the same screen, and getNextStartedActivity takes the
        // intent after the one already read above.
        PlansTestSupport.click(screen, R.id.internet_consumption);
        assertEquals(DataUsageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
