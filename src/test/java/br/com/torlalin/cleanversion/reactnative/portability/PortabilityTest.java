/*
 * Follows the welcome mini app (Gjallarhorn) into portability. Calling openPortability launches
 * Valkyrie in BASIC flow mode with the user's nickname and origin "Welcome".
 * ValkyrieHelpers.callZendesk files a request, checked through ZendeskConfig's request provider,
 * and track records an event. onFinish then answers the callback that Welcome passed to
 * openPortability. Token, phone, contract id, nickname and billing email are all set before
 * Welcome starts.
 */
package br.com.torlalin.cleanversion.reactnative.portability;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.reactnative.welcome.WelcomeHelper;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.UserPreferences;

import com.facebook.react.bridge.Callback;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortabilityTest {

    @Test
    public void thePortabilityStepOpensValkyrieWhoseTicketIsFiledAndWhoseEndReturnsToWelcome() {
        MiniApp.onDevice();
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", login);
        SessionUtils.saveContractId("7615006210", login);
        UserPreferences.getInstance().getUser().setNickname("Maria").setBillingEmail("maria@email.example");
        // Starting the WelcomeHelper intent from login is what lets launchedFrom return the
        // welcome mini app on the next line.
        login.startActivity(new WelcomeHelper(login, false).getIntent("Login"));
        MiniApp welcome = MiniApp.launchedFrom(login);
        List<Object[]> finished = new ArrayList<>();

        // The callback given here is kept and answered only when Valkyrie finishes, as the size
        // checks at the end show.
        welcome.call("GjallarhornHelpers", "openPortability", "Maria", (Callback) finished::add);

        // After openPortability, launchedFrom on the same activity returns the newly launched
        // Valkyrie instead of Welcome.
        MiniApp portability = MiniApp.launchedFrom(login);
        assertEquals("Valkyrie", portability.component());
        assertEquals("BASIC", portability.props().getString("flowMode"));
        assertEquals("Maria", portability.props().getString("userName"));
        assertEquals("Welcome", portability.props().getString("origin"));

        List<Object[]> ticket = new ArrayList<>();
        portability.call("ValkyrieHelpers", "callZendesk", "Quero trazer meu número", (Callback) ticket::add);
        // callZendesk answers its callback once with the single argument true.
        assertArrayEquals(new Object[]{true}, ticket.get(0));
        List<CreateRequest> filed = ZendeskConfig.INSTANCE.provider().requestProvider().getCreatedRequests();
        // The last filed request is the one this call created, whatever earlier entries the
        // provider's list holds.
        CreateRequest request = filed.get(filed.size() - 1);
        assertEquals("Quero trazer meu número", request.getSubject());
        // The request's only tag is the contract id saved to the session.
        assertEquals(Collections.singletonList("7615006210"), request.getTags());

        portability.call("ValkyrieHelpers", "track", "Portability: Request Tap", null);
        assertEquals("Portability: Request Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));

        // Nothing answers openPortability's callback until Valkyrie calls onFinish, after which it
        // has fired exactly once.
        assertEquals(0, finished.size());
        portability.call("ValkyrieHelpers", "onFinish", "11987654321");
        assertEquals(1, finished.size());
    }
}
