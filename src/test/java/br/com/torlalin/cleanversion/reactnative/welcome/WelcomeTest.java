/*
 * Opens the welcome mini app (Gjallarhorn) in @Before and tests the calls its GjallarhornHelpers
 * module accepts: tracking with or without properties, a feature-flag check, and opening the
 * Ragnar, Ratatoskr and Tyr mini apps. Each opened app answers the callback Welcome gave it only
 * when the app calls back. The answered list records, in order, which of those callbacks fired, so
 * tests can check both that they fired and when.
 */
package br.com.torlalin.cleanversion.reactnative.welcome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import com.facebook.react.bridge.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private Activity login;
    private MiniApp welcome;
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> answered = new ArrayList<>();

    @Before
    public void openWelcomeAfterLogin() {
        MiniApp.onDevice();
        login = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", login);
        // WelcomeHelper is given true here, and the statusLgpd prop reads true in the test below.
        login.startActivity(new WelcomeHelper(login, true).getIntent("Login"));
        welcome = MiniApp.launchedFrom(login);
    }

    /**
     * Builds a callback that ignores its arguments and appends the given name to answered.
     */
    private Callback answer(String name) {
        return args -> answered.add(name);
    }

    @Test
    public void welcomeStartsWithTheSessionAndTracksItsSteps() {
        assertEquals("Gjallarhorn", welcome.component());
        assertEquals("11987654321", welcome.props().getString("nextelNumber"));
        assertEquals("prod", welcome.props().getString("apiMode"));
        assertTrue(welcome.props().getBoolean("statusLgpd"));

        welcome.call("GjallarhornHelpers", "track", "Welcome: EmailStep View", Collections.singletonMap("step", "1"));
        assertEquals("Welcome: EmailStep View", MiniApp.lastEvent().params.getString("mixpanelEvent"));

        List<Object[]> flags = new ArrayList<>();
        welcome.call("GjallarhornHelpers", "checkFeatureFlag", "welcome.step.unknown", (Callback) flags::add);
        // A flag name the session does not know answers false.
        assertArrayEquals(new Object[]{false}, flags.get(0));
    }

    @Test
    public void aStepTrackedWithoutPropertiesIsTracked() {
        welcome.call("GjallarhornHelpers", "track", "Welcome: Finish View", null);
        assertEquals("Welcome: Finish View", MiniApp.lastEvent().params.getString("mixpanelEvent"));
    }

    @Test
    public void thePaymentStepOpensRagnarOnItsScreenAndReturnsWhenItIsDone() {
        // Ragnar opens on the screen named in the call and is flagged as a deep link.
        welcome.call("GjallarhornHelpers", "openPayment", "DEBIT_STEP", answer("payment"));

        MiniApp ragnar = MiniApp.launchedFrom(login);
        assertEquals("Ragnar", ragnar.component());
        assertEquals("DEBIT_STEP", ragnar.props().getString("initialScreen"));
        assertTrue(ragnar.props().getBoolean("isDeepLink"));
        // Opening Ragnar does not answer Welcome; only Ragnar's initialScreenCallback does.
        assertTrue(answered.isEmpty());
        ragnar.call("RagnarHelpers", "initialScreenCallback");
        assertEquals(Collections.singletonList("payment"), answered);
    }

    @Test
    public void theWhatsAppAndLgpdStepsAnswerWhenTheirMiniAppsOptIn() {
        welcome.call("GjallarhornHelpers", "openWhatsAppOptIn", answer("whatsapp"));
        MiniApp whatsApp = MiniApp.launchedFrom(login);
        assertEquals("Ratatoskr", whatsApp.component());
        assertEquals("WELCOME", whatsApp.props().getString("initialScreen"));
        assertEquals("Welcome", whatsApp.props().getString("origin"));
        // Ratatoskr's optInCallback answers Welcome's "whatsapp" callback before the LGPD step
        // opens.
        whatsApp.call("RatatoskrHelpers", "optInCallback");

        welcome.call("GjallarhornHelpers", "openLGPDOptIn", answer("lgpd"));
        MiniApp lgpd = MiniApp.launchedFrom(login);
        assertEquals("Tyr", lgpd.component());
        assertEquals("WELCOME", lgpd.props().getString("initialScreen"));
        // Tyr is launched with statusLgpd false, even though Welcome's own props carry true.
        assertFalse(lgpd.props().getBoolean("statusLgpd"));
        lgpd.call("TyrHelpers", "optInCallback");

        // Each opt-in callback fired once, in the order the steps were opened.
        assertEquals(java.util.Arrays.asList("whatsapp", "lgpd"), answered);
    }
}
