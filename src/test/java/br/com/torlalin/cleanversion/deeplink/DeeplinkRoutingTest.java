/*
 * Checks single links through DeeplinkRoutingActivity: a link on the app's own scheme, https links
 * on several hosts, a link opened without login, a search link with its remote flag turned off,
 * and an act value that has no route. The open helper builds the routing activity with a VIEW
 * intent, advances the main looper until the activity finishes, and returns the intent it started,
 * so tests can check both the target class and the data passed on. Login happens in each test
 * because one test needs a line that is not logged in.
 */
package br.com.torlalin.cleanversion.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.cleanversion.search.SearchActivity;

import backend.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links opened from outside the app, routed by DeeplinkRoutingActivity after the flags refresh. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkRoutingTest {

    private Context context;

    @Before
    public void setUp() {
        // The context is kept so that tests needing a logged line can log in on it; the
        // login-first test skips that step.
        context = HomeTestSupport.start();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** Opens the link as the system would and returns the screen it hands on to. */
    private Intent open(String link) {
        DeeplinkRoutingActivity activity = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        // Returns null if the routing activity started nothing, and the callers' getComponent
        // would then throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void faqLinkOpensTheFaqPage() {
        HomeTestSupport.login(context);
        Intent next = open("cleanversion://open?act=faq&origin=email");
        assertEquals(FAQWebviewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkForLoggedUsersAsksForLoginFirst() {
        // This test never logs in, so the link is expected to route to the login screen.
        Intent next = open("https://link.example/home");
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchLinkOpensTheSearch() {
        HomeTestSupport.login(context);
        assertEquals(SearchActivity.class.getName(),
                open("https://app.example/deeplink?act=busca").getComponent().getClassName());
    }

    @Test
    public void searchLinkGoesHomeWhileItsFlagIsOff() {
        HomeTestSupport.login(context);
        // The flag must be changed before open, because the route is decided when the link is
        // handled.
        BackEnd.put("flags.home.search.android", false);
        assertEquals(HomeActivity.class.getName(),
                open("https://app.example/deeplink?act=busca").getComponent().getClassName());
    }

    @Test
    public void unknownLinkGoesHomeWithoutItsData() {
        HomeTestSupport.login(context);
        Intent next = open("https://portal.example/app?act=nothing-here");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home intent carries no data, so the URI of an unknown link is not passed on.
        assertNull(next.getData());
    }
}
