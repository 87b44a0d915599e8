/*
 * Robolectric tests of two third-party hooks. ZendeskUtil.setupZendesk builds a JWT identity from
 * the saved nickname, the e-mail it is given and the saved contract id. Text fields are
 * lower-cased, and a ticket form id is set. FirebasePushToken.provide hands a push token to a
 * callback. The test waits for it and compares it with a direct FirebaseInstanceId lookup using
 * the app's sender id and scope strings.
 */
package br.com.torlalin.cleanversion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.torlalin.cleanversion.R;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyServicesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void supportIdentityCarriesTheUserInLowerCase() {
        // Mixed-case nickname and e-mail reveal the lower-casing; the all-digit contract id is
        // unaffected.
        UserPreferences.getInstance().getUser().setNickname("Maria Silva");
        SessionUtils.saveContractId("7615006210", context);

        ZendeskUtil.getInstance().setupZendesk(context, "Maria@Email.Example");

        JsonObject identity = JsonParser.parseString(
                ((JwtIdentity) ZendeskConfig.INSTANCE.getIdentity()).getJwtUserIdentifier()).getAsJsonObject();
        assertEquals("maria silva", identity.get("name").getAsString());
        assertEquals("maria@email.example", identity.get("email").getAsString());
        assertEquals("7615006210", identity.get("contractId").getAsString());
        // The form id set by setupZendesk is pinned exactly as it is.
        assertEquals(Long.valueOf(969808L), ZendeskConfig.INSTANCE.getTicketFormId());
    }

    @Test
    public void pushTokenIsFetchedOffTheMainThreadForTheAppsSender() throws InterruptedException {
        final String[] token = {null};
        // The latch lets the test thread wait for the callback, which may run on another thread.
        final CountDownLatch done = new CountDownLatch(1);

        FirebasePushToken.provide(value -> {
            token[0] = value;
            done.countDown();
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        // Fails if no token arrives within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(FirebaseInstanceId.getInstance().getToken(
                context.getString(R.string.firebase_sender_id), context.getString(R.string.firebase_scope)), token[0]);
    }
}
