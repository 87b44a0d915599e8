/*
 * Checks that a view intent for a deep link whose act parameter is meusAtendimentos, routed by
 * DeeplinkRoutingActivity, launches the Nextelattendance mini app with origin "Deeplink" while the
 * back end's attendance flag is on. Setup runs in order: start, log in, set the flag, then
 * MiniApp.onDevice, all before the routing activity is built. tearDown stops StandInBackEnd.
 */
package br.com.torlalin.cleanversion.reactnative.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import backend.BackEnd;
import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.deeplink.DeeplinkRoutingActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAttendancesLinkTest {

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theAttendancesLinkOpensTheirMiniAppWhileItsFlagIsOn() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        BackEnd.put("flags.my.attendance.react.native", true);
        MiniApp.onDevice();

        DeeplinkRoutingActivity link = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deeplink?act=meusAtendimentos"))).setup().get();
        // Routing finishes only after delayed work, so each poll advances the main looper clock by
        // 100 ms and the wait ends once the routing activity is finishing.
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return link.isFinishing();
        });

        // launchedFrom gives the mini app started from the routing activity.
        MiniApp attendances = MiniApp.launchedFrom(link);
        assertEquals("Nextelattendance", attendances.component());
        assertEquals("Deeplink", attendances.props().getString("origin"));
    }
}
