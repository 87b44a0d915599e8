/*
 * Checks that an event built with Analytics.Build, after the flags are loaded, reaches Firebase
 * Analytics with its custom property.
 */
package br.com.torlalin.cleanversion.base;

import br.com.torlalin.cleanversion.StandInBackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;


import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void builtEventReachesTheTrackersWithItsProperties() {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackEnd.loadFlags();

        new Analytics.Build()
                .trackEvent("Menu: MenuScreen View")
                .putProperty("menuList", "Fatura")
                .build(app);

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        assertFalse(events.isEmpty());
        // The last logged event is read, since others may have been logged before this one.
        FirebaseAnalytics.Event event = events.get(events.size() - 1);
        assertEquals("Fatura", event.params.getString("menuList"));
    }
}
