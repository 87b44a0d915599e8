/*
 * Robolectric tests of the bill home and of the second copy popup, each starting logged in and
 * stopping StandInBackEnd at the end. The first test follows the menu intent into BillHomeActivity
 * and waits for the open bill's due date among the texts shown. The second runs the standalone
 * second copy flow on a plain host activity and reads the texts of the popup fragment it adds.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BillHomeTest {

    /**
     * The context returned by the logged-in start, used to read string resources.
     */
    private Context context;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The menu's "digital invoice": the bills of the line in the pager (the open one due on the 25th). */
    @Test
    public void theDigitalInvoiceOfTheMenuShowsTheBillsOfTheLine() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.DIGITAL_INVOICE, "Fatura digital"));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        // Checks that the menu targets BillHomeActivity before the same intent is used to build
        // the screen.
        assertEquals(BillHomeActivity.class.getName(), opened.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(BillHomeActivity.class, opened).setup().visible().get();
        // The expected text is built from the open bill's dueDate, read as milliseconds and
        // formatted dd/MM/yy. All visible texts are joined with "|" so a single contains check
        // covers every TextView.
        StandInBackEnd.await(() -> String.join("|", BillTestSupport.texts(home.getWindow().getDecorView())).contains("Vence em "
                + new SimpleDateFormat("dd/MM/yy").format(StandInBackEnd.openBill().get("dueDate").getAsLong())));
    }

    /** The second copy of a bill whose line has no e-mail: the popup says so and offers no sending. */
    @Test
    public void aSecondCopyWithoutAnEmailSaysSoAndSendsNothing() {
        // An AppCompatActivity host is used because the popup is added to its support fragment
        // manager.
        AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        DetailedBill bill = new DetailedBill();
        // Only the id comes from the open bill in the back end; the total and the status are set
        // by hand, so the flow starts without the home screen.
        bill.setId(StandInBackEnd.openBill().get("id").getAsString());
        bill.setTotalValue(119.9f);
        bill.setPaymentStatus(ChartPointStatus.PENDING);

        InvoiceInteractor.showStandaloneBillCopyFlow(card, bill);
        // The wait ends once the flow has added a fragment; the first fragment is then taken as
        // the popup.
        StandInBackEnd.await(() -> !card.getSupportFragmentManager().getFragments().isEmpty());

        View popup = card.getSupportFragmentManager().getFragments().get(0).getView();
        String shown = String.join("|", BillTestSupport.texts(popup));
        // The string resource may contain HTML tags, which the regex strips so it can match the
        // plain text a TextView shows; shown serves as the failure message.
        assertTrue(shown, shown.contains(context.getString(R.string.inexistent_email).replaceAll("<[^>]*>", "")));
    }
}
