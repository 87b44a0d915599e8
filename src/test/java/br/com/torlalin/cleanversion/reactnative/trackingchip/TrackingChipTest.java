/*
 * Launches the Ullr mini app through TrackingChipHelper from login with no session set, checks its
 * component and "Login" origin, and checks that its track helper records an event.
 */
package br.com.torlalin.cleanversion.reactnative.trackingchip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingChipTest {

    @Test
    public void theLoginOpensTheChipTrackingWithoutASessionAndItsEventsAreTracked() {
        MiniApp.onDevice();
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();

        // The Origin.LOGIN value reaches the props as the string "Login".
        new TrackingChipHelper().startTrackingChipFlow(login, Origin.LOGIN);

        MiniApp chip = MiniApp.launchedFrom(login);
        assertEquals("Ullr", chip.component());
        assertEquals("Login", chip.props().getString("origin"));
        // No access token was saved, so the accessToken prop is null.
        assertNull(chip.props().getString("accessToken"));

        chip.call("UllrHelpers", "track", "TrackingChip: Order View", null);
        assertEquals("TrackingChip: Order View", MiniApp.lastEvent().params.getString("mixpanelEvent"));
    }
}
