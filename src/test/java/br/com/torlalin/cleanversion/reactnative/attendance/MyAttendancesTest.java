/*
 * Selects MY_ATTENDANCES from the help menu through HelpInteractor and follows the
 * Nextelattendance mini app it launches. The test checks the screen-view event tracked on
 * selection and the launch props: origin "Menu" and the phone number saved through SessionUtils.
 * It then calls the NextelattendanceHelpers module to track a tap and to go to route, which starts
 * FAQWebviewActivity from the menu activity. The session is set directly before selecting, and no
 * back end is started.
 */
package br.com.torlalin.cleanversion.reactnative.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.HelpInteractor;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAttendancesTest {

    @Test
    public void myAttendancesOfTheHelpMenuOpenTheirMiniAppWhoseCallsAreServed() {
        MiniApp.onDevice();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTokenConfig.setAccessToken("token-1");
        // The saved phone number is what later reaches the mini app as its nextelNumber prop.
        SessionUtils.savePhoneNumber("11987654321", menu);

        HelpInteractor.select(menu, 1, DrawerMenuSubItem.valueOf(SubmenuType.MY_ATTENDANCES));

        // Selecting the item tracks a screen-view event with origin "Menu" before the mini app is
        // checked.
        assertEquals("MyAttendance: AppScreen View", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        assertEquals("Menu", MiniApp.lastEvent().params.getString("Origin"));
        MiniApp attendances = MiniApp.launchedFrom(menu);
        assertEquals("Nextelattendance", attendances.component());
        assertEquals("Menu", attendances.props().getString("origin"));
        assertEquals("11987654321", attendances.props().getString("nextelNumber"));

        // track copies the event name into mixpanelEvent and each map entry into the same params,
        // so "protocol" sits beside the name.
        attendances.call("NextelattendanceHelpers", "track", "MyAttendance: Protocol Tap", Collections.singletonMap("protocol", "2024001"));
        assertEquals("MyAttendance: Protocol Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        assertEquals("2024001", MiniApp.lastEvent().params.getString("protocol"));

        // the end of the flow leads to the FAQ
        attendances.call("NextelattendanceHelpers", "goToRoute");
        // goToRoute starts the FAQ screen from the activity that launched the mini app and tracks
        // it with origin "MyAttendance".
        Intent faq = shadowOf(menu).getNextStartedActivity();
        assertEquals(FAQWebviewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("MyAttendance", MiniApp.lastEvent().params.getString("Origin"));
    }
}
