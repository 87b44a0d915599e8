/*
 * Checks two routes to the data usage screens and that each screen's extra packages link opens
 * ComboOffersActivity with the graph origin. A deep link routed through DeeplinkRoutingActivity
 * reaches DataUsageActivity. The home menu reaches DataUsageActivityLegacy while the new
 * consumption flag is off. opensComboOffersFromTheChart reads the next started intent, so it must
 * be called right after the tap that starts it.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivityLegacy;
import br.com.torlalin.cleanversion.deeplink.DeeplinkRoutingActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class DataUsageTest {

    @Before
    public void setUp() throws InterruptedException {
        PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    /**
     * Asserts both the target class and that the origin extra under PARAMS_ORIGIN is the graph
     * origin.
     */
    private static void opensComboOffersFromTheChart(android.app.Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComboOffersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Origin.GRAPH.getValue(), next.getStringExtra(ComboOffersActivity.PARAMS_ORIGIN));
    }

    @Test
    public void theLinkShowsTheLinesDataUsageAndItsServices() {
        DeeplinkRoutingActivity link = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deeplink?act=consumoPorApp"))).setup().get();
        StandInBackEnd.await(() -> {
            // Each poll moves the main looper clock forward by 100 ms so that delayed work posted
            // by the router can run, and the wait ends once the router is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return link.isFinishing();
        });
        // The router's next started intent, made for the consumoPorApp action, is built into the
        // data usage screen.
        DataUsageActivity screen = PlansTestSupport.open(DataUsageActivity.class, shadowOf(link).getNextStartedActivity());

        // A service name from the back end's data shows that the usage has loaded.
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "Backup na nuvem"));
        // The extra packages button is clicked only once it exists and is shown.
        StandInBackEnd.await(() -> screen.findViewById(R.id.button_extra_packages) != null
                && screen.findViewById(R.id.button_extra_packages).isShown());
        PlansTestSupport.click(screen, R.id.button_extra_packages);
        opensComboOffersFromTheChart(screen);
    }

    @Test
    public void theMenuShowsTheFormerUsageScreenWhileTheNewOneIsOff() {
        // The flag is turned off and reloaded before home is built, so the menu entry leads to the
        // legacy screen.
        BackEnd.put("flags.home.data.consumption.new", false);
        PlansTestSupport.flags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.HOME_DATA_CONSUMPTION);
        DataUsageActivityLegacy screen = PlansTestSupport.open(DataUsageActivityLegacy.class, next);

        StandInBackEnd.await(() -> screen.findViewById(R.id.progress_bar) != null);
        // The action button sits inside the progress_bar view, so it is looked up there rather
        // than on the whole screen.
        PlansTestSupport.click(screen, screen.findViewById(R.id.progress_bar).findViewById(R.id.btn_action));
        opensComboOffersFromTheChart(screen);
    }
}
