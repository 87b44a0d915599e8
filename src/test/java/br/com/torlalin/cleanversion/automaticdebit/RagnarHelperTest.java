/*
 * Checks RagnarHelper.startRagnar end to end through the MiniApp test helper. It stores a token
 * and a phone number, launches the Ragnar component from a bare activity and checks the props it
 * received. It then calls two RagnarHelpers methods as the mini app would: track, which must reach
 * analytics with its properties, and invokeSocialShare, which must open a chooser and answer the
 * callback.
 */
package br.com.torlalin.cleanversion.automaticdebit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import com.facebook.react.bridge.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RagnarHelperTest {

    @Test
    public void payingTheOpenBillOpensRagnarWhoseCallsTrackAndShare() {
        MiniApp.onDevice();
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        // Session values are stored before the launch; the "line" prop is checked against the
        // number saved here.
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", bill);

        // The true passed here comes back as featureFlagsThab, and a launch made this way has
        // isDeepLink false.
        RagnarHelper.startRagnar(bill, "PAYMENT_METHOD", true);

        MiniApp ragnar = MiniApp.launchedFrom(bill);
        assertEquals("Ragnar", ragnar.component());
        assertEquals("11987654321", ragnar.props().getString("line"));
        assertEquals("PAYMENT_METHOD", ragnar.props().getString("paymentMethod"));
        assertTrue(ragnar.props().getBoolean("featureFlagsThab"));
        assertFalse(ragnar.props().getBoolean("isDeepLink"));

        // The properties map of the track call is forwarded as event params.
        ragnar.call("RagnarHelpers", "track", "Payment: Method Tap", Collections.singletonMap("method", "creditCard"));
        assertEquals("creditCard", MiniApp.lastEvent().params.getString("method"));

        List<Object[]> answers = new ArrayList<>();
        Callback shared = args -> answers.add(args);
        // The share call wraps the text in a send intent inside a chooser and answers the callback
        // with the arguments null and true.
        ragnar.call("RagnarHelpers", "invokeSocialShare", "Linha digitável 8369", shared);
        Intent chooser = shadowOf(bill).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linha digitável 8369", send.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new Object[]{null, true}, answers.get(0));
    }
}
