/*
 * Launches the Ratatoskr mini app through RatatoskrHelper.startNativeFlowMode with origin "Card",
 * checks its launch props (initial screen, environment, origin, token), then calls the
 * RatatoskrHelpers track method to check that its events are recorded.
 */
package br.com.torlalin.cleanversion.reactnative.optin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppOptInTest {

    @Test
    public void theWhatsAppCardOpensTheOptInInNativeModeAndItsEventsAreTracked() {
        MiniApp.onDevice();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", home);

        new RatatoskrHelper(home).startNativeFlowMode("Card");

        MiniApp optIn = MiniApp.launchedFrom(home);
        assertEquals("Ratatoskr", optIn.component());
        assertEquals("NATIVE", optIn.props().getString("initialScreen"));
        assertEquals("PROD", optIn.props().getString("environment"));
        assertEquals("Card", optIn.props().getString("origin"));
        // The access token set above reaches the props prefixed with "Bearer ".
        assertEquals("Bearer token-1", optIn.props().getString("accessToken"));

        optIn.call("RatatoskrHelpers", "track", "WhatsApp: OptIn Tap", Collections.singletonMap("accepted", true));
        assertEquals("WhatsApp: OptIn Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        // The boolean property arrives in params as the string "true", so track turns property
        // values into strings.
        assertEquals("true", MiniApp.lastEvent().params.getString("accepted"));
    }
}
