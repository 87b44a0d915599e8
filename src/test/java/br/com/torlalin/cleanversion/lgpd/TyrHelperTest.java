/*
 * Checks the launch arguments TyrHelper builds for the consent mini app. Both entry points must
 * target BifrostActivity with a Bundle under "bifrost.reactArgs": from home it carries the session
 * token, the saved phone number, the native initial screen and the production environment, and
 * from the welcome flow it carries the welcome screen.
 */
package br.com.torlalin.cleanversion.lgpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.bifrost.BifrostActivity;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class TyrHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CleanVersionApplicationConfig.init(activity, null);
        AccessTokenConfig.setAccessToken("4f1c2a");
        SessionUtils.savePhoneNumber("11987654321", activity);
    }

    /**
     * Asserts the target class first, so a wrong destination fails here instead of later as a null
     * bundle.
     */
    private static Bundle consentArgs(Intent intent) {
        assertEquals(BifrostActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bifrost.reactArgs");
    }

    @Test
    public void consentFromHomeCarriesTheSessionOfTheLine() {
        Bundle args = consentArgs(new TyrHelper(activity).intentToPresentFromHome());

        assertEquals(AccessTokenConfig.getAccessToken(), args.getString("accessToken"));
        assertEquals("11987654321", args.getString("nextelNumber"));
        assertEquals("NATIVE", args.getString("initialScreen"));
        assertEquals("PROD", args.getString("environment"));
        // The default passed is true, so this passes only when the bundle holds statusLgpd
        // explicitly set to false.
        assertFalse(args.getBoolean("statusLgpd", true));
    }

    @Test
    public void consentFromTheWelcomeFlowOpensItsScreen() {
        // presentFromWelcome starts the activity itself instead of returning an intent, so the
        // intent is read back from the application's record of started activities.
        new TyrHelper(activity).presentFromWelcome(arguments -> { });

        Bundle args = consentArgs(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals("WELCOME", args.getString("initialScreen"));
    }
}
