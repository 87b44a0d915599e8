/*
 * Drives the bill home screen under Robolectric, from a drawer menu choice to its toolbar's first
 * action, and checks the help mini-app that the action launches along with the events it reports.
 * Before each test, setUp starts the app, logs the line in and turns the help flag on in the back
 * end; after each test, tearDown stops the back end. The first test reads what the help was given:
 * its component, the origin, and the open bill's id as cycleID. The second test reaches the bill
 * home through home and the loading screen, so the bills are already there when the toolbar menu
 * is made.
 */
package br.com.torlalin.cleanversion.getHelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

/** The help mini-app that the bill home's help button opens, about the bill shown. */
@RunWith(RobolectricTestRunner.class)
public class GetHelpTest {

    @Before
    public void setUp() {
        HomeTestSupport.login(HomeTestSupport.start());
        // The flag is put after login and before any screen is built, so the screens each test
        // builds later read it as on.
        BackEnd.put("flags.gethelp.reactnative", true);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void billHomeHelpOpensTheHelpAboutTheLastBillAndTracksItsEvents() {
        MiniApp.onDevice();

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        // The menu choice does not build the bill home itself; the Intent it queued is taken from
        // the shadow and replayed into a built BillHomeActivity.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        BillHomeActivity bills;
        // on a phone the screen's first frame, which makes its toolbar menu, comes before the bills
        // do: the back end (whose handlers run under its class lock) answers once the screen is drawn
        synchronized (BackEnd.class) {
            bills = Robolectric.buildActivity(BillHomeActivity.class, opened).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Menu toolbar = ((Toolbar) bills.findViewById(R.id.billing_home_toolbar_new)).getMenu();
        // The first toolbar item is the one tapped for help, so the wait holds until the menu has
        // that item and it is visible.
        StandInBackEnd.await(() -> toolbar.size() > 0 && toolbar.getItem(0).isVisible());
        toolbar.performIdentifierAction(toolbar.getItem(0).getItemId(), 0);

        MiniApp help = MiniApp.launchedFrom(bills);
        assertEquals("Gethelp", help.component());
        assertEquals("invoice", help.props().getString("origin"));
        // cycleID must equal the id of the bill the back end reports as open, so the help is about
        // that bill and not another in the list.
        assertEquals(StandInBackEnd.openBill().get("id").getAsString(), help.props().getString("cycleID"));

        // Calls the mini-app's track helper with one property, as the help's own code would; the
        // call should be recorded as the last event, with its name under mixpanelEvent and the
        // property beside it.
        help.call("GethelpHelpers", "track", "GetHelp: Topic Tap", Collections.singletonMap("topic", "second copy"));
        assertEquals("GetHelp: Topic Tap", MiniApp.lastEvent().params.getString("mixpanelEvent"));
        assertEquals("second copy", MiniApp.lastEvent().params.getString("topic"));
    }

    /** Once home has loaded the bills, the bill home has them before its toolbar menu is made: the help shows all the same. */
    @Test
    public void billHomeOpenedAfterHomeShowsTheHelp() {
        StandInBackEnd.loadFlags();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        ViewPager invoices = home.findViewById(R.id.fragment_invoice_carousel).findViewById(R.id.view_pager);
        StandInBackEnd.await(() -> invoices.getAdapter() != null && invoices.getAdapter().getCount() > 0);

        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        // Goes through the loading screen, waits for it to finish, and then takes the Intent it
        // started for the bill home.
        Activity thab = Robolectric.buildActivity(ThabLoadingActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        StandInBackEnd.await(thab::isFinishing);
        Activity bills = Robolectric.buildActivity(BillHomeActivity.class, shadowOf(thab).getNextStartedActivity()).setup().visible().get();
        Menu toolbar = ((Toolbar) bills.findViewById(R.id.billing_home_toolbar_new)).getMenu();
        // Passing this wait is the whole check: the help item becomes visible even though the
        // bills were there before the menu existed.
        StandInBackEnd.await(() -> toolbar.size() > 0 && toolbar.getItem(0).isVisible());
    }
}
