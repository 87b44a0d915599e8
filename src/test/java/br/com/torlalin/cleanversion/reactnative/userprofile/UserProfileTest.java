/*
 * Starts the Userprofile mini app through UserprofileHelper with origin "Menu" and initial route
 * "Addresses", and checks that its props carry the session's user type and phone number. It then
 * checks that UserprofileHelpers track forwards both the event name and its properties.
 */
package br.com.torlalin.cleanversion.reactnative.userprofile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void theProfileOpensWithTheSessionUserTypeAndItsEventsAreTracked() {
        MiniApp.onDevice();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        SessionUtils.savePhoneNumber("11987654321", menu);
        // The user type is saved as an enum and reaches the props as its name, PJ_ADMIN.
        SessionUtils.saveUserType(UserType.PJ_ADMIN, menu);

        new UserprofileHelper(menu).start("Menu", "Addresses");

        MiniApp profile = MiniApp.launchedFrom(menu);
        assertEquals("Userprofile", profile.component());
        assertEquals("PJ_ADMIN", profile.props().getString("userType"));
        assertEquals("Addresses", profile.props().getString("initialRouteName"));
        assertEquals("11987654321", profile.props().getString("nextelNumber"));

        profile.call("UserprofileHelpers", "track", "Profile: Address Tap", Collections.singletonMap("field", "cep"));
        assertEquals("Profile: Address Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        assertEquals("cep", MiniApp.lastEvent().params.getString("field"));
    }
}
