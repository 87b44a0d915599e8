/*
 * Follows the consent flow from home: the intent TyrHelper builds is started from a plain
 * activity, MiniApp captures the launched mini app, which must be the "Tyr" component with origin
 * "Home", and a track call made from inside it must come back as the last recorded event with its
 * params intact.
 */
package br.com.torlalin.cleanversion.lgpd;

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
public class LgpdTest {

    @Test
    public void theLgpdConsentFromHomeTracksTheEventsOfItsMiniApp() {
        MiniApp.onDevice();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", home);

        home.startActivity(new TyrHelper(home).intentToPresentFromHome());

        MiniApp lgpd = MiniApp.launchedFrom(home);
        assertEquals("Tyr", lgpd.component());
        assertEquals("Home", lgpd.props().getString("origin"));

        lgpd.call("TyrHelpers", "track", "Lgpd: Consent Tap", Collections.singletonMap("consent", "all"));
        assertEquals("all", MiniApp.lastEvent().params.getString("consent"));
    }
}
