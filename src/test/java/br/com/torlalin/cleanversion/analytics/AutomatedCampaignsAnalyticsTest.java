/*
 * Feeds the campaign tracker dates relative to today and checks which events reach the
 * FirebaseAnalytics logged-events list, compared by their "mixpanelEvent" parameter.
 */
package br.com.torlalin.cleanversion.analytics;

import br.com.torlalin.cleanversion.StandInBackEnd;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.analytics.AnalyticsAPI;

/** The campaign events home sends from the line's billing cycle, seen by the app's trackers. */
@RunWith(RobolectricTestRunner.class)
public class AutomatedCampaignsAnalyticsTest {

    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void aCycleEndingOrABillFallingDueWithinDaysIsTagged() {
        Application app = RuntimeEnvironment.getApplication();
        // The feature flags are loaded first, because the trackers read them.
        StandInBackEnd.loadFlags();
        AutomatedCampaignsAnalytics campaigns = new AutomatedCampaignsAnalytics(AnalyticsAPI.getDefaultTracker());
        // The event count is taken here so that only the events logged by the calls below are
        // compared.
        int before = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

        // Of these four calls, the assertion expects exactly two events, in order. A bill due in 2
        // days gives "Fatura vencendo" and a cycle that ended yesterday gives "Ciclo terminando".
        // The due date 10 days away and the empty date log nothing.
        campaigns.sendBillingDueDate(day(2));
        campaigns.sendEndOfBillingCycle(day(-1));
        campaigns.sendBillingDueDate(day(10));
        campaigns.sendEndOfBillingCycle("");

        List<String> events = new ArrayList<>();
        List<FirebaseAnalytics.Event> logged = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        for (FirebaseAnalytics.Event event : logged.subList(before, logged.size())) {
            events.add(event.params.getString("mixpanelEvent"));
        }
        assertEquals("[Fatura vencendo, Ciclo terminando]", events.toString());
    }

    private static String day(int fromToday) {
        // DAY is a long, so fromToday * DAY is computed in long arithmetic. For example, day(2)
        // formats the moment 48 hours from now as yyyyMMdd in the default time zone.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + fromToday * DAY));
    }
}
