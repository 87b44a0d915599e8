/*
 * Robolectric tests of the bill home's error and empty states, each opened from the intent the
 * menu's digital invoice item starts. Every test begins logged in through BillTestSupport and
 * stops StandInBackEnd afterwards, so the back end state set inside a test does not reach the next
 * one.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.chart.LineChart;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;

/** The bill home when the bills can't be fetched and when the line has none. */
@RunWith(RobolectricTestRunner.class)
public class BillHomeStatesTest {

    @Before
    public void setUp() {
        BillTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /**
     * Builds a bare host activity, lets InvoiceInteractor handle the digital invoice item on it,
     * and returns the intent it started, so the bill home is opened exactly as the menu opens it.
     */
    private Intent digitalInvoice() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The bills can't be fetched: an error screen whose "try again" shows them once the back end answers. */
    @Test
    public void whenTheBillsCantBeFetchedTryingAgainShowsThem() {
        Intent opened = digitalInvoice();
        // The back end is stopped after the intent is built but before the screen is set up, so
        // the screen's first fetch fails and it shows the error view.
        BackEnd.stop();
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, opened).setup().visible().get();
        StandInBackEnd.await(() -> home.findViewById(R.id.cv_fragment_error_try_again) != null);

        // Starting again brings the back end back, so the fetch made by the click below can
        // succeed.
        BillTestSupport.startLoggedIn();
        home.findViewById(R.id.cv_fragment_error_try_again).performClick();
        LineChart chart = home.findViewById(R.id.billing_home_line_chart);
        // The chart is looked up once; the wait passes only when it holds three points, which
        // needs the new fetch to have finished.
        StandInBackEnd.await(() -> chart.getPoints().size() == 3);
    }

    /** A line without bills is told so, and the screen's button goes back. */
    @Test
    public void aLineWithoutBillsIsToldSo() {
        // An empty bills array is stored before the screen is built, so its first fetch finds no
        // bills.
        BackEnd.put("bills", new JsonArray());
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, digitalInvoice()).setup().visible().get();
        StandInBackEnd.await(() -> home.findViewById(R.id.home_button) != null);

        home.findViewById(R.id.home_button).performClick();
        // The click finishes the activity, so isFinishing is already true right after it returns.
        assertTrue(home.isFinishing());
    }
}
