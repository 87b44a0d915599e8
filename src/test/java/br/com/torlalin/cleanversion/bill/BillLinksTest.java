/*
 * Robolectric tests of the deep links to the bill screens. open hands a VIEW intent to
 * DeeplinkRoutingActivity, as the system would, waits until that activity finishes, and returns
 * the intent it started. The test then checks the target screen, the extras and the data carried
 * for each act value.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.deeplink.DeeplinkRoutingActivity;

/** Links to the bill screens, opened from outside the app. */
@RunWith(RobolectricTestRunner.class)
public class BillLinksTest {

    @Before
    public void setUp() {
        BillTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** Opens the link as the system would and returns the screen it hands on to. */
    private Intent open(String act) {
        // The act query parameter of the link selects the route.
        DeeplinkRoutingActivity activity = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/deeplink?act=" + act))).setup().get();
        // Each poll advances the main looper by 100 ms so that delayed routing work can run. The
        // wait ends once the router is finishing, and the started intent is read only after that.
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** "2viafatura" opens the bill home with the second copy popup; "fatura" the digital invoice with the link's data. */
    @Test
    public void theInvoiceLinksOpenTheBillHome() {
        Intent secondCopy = open("2viafatura");
        assertEquals(BillHomeActivity.class.getName(), secondCopy.getComponent().getClassName());
        assertTrue(secondCopy.getBooleanExtra(BillHomeActivity.SHOULD_OPEN_SECOND_BILL_DIALOG_KEY, false));
        // The origin extra records that the copy popup was reached from a deep link.
        assertEquals(Origin.DEEP_LINK, secondCopy.getSerializableExtra(BillHomeActivity.SECOND_BILL_ANALYTICS_ORIGIN));

        Intent invoice = open("fatura");
        assertEquals(BillHomeActivity.class.getName(), invoice.getComponent().getClassName());
        // The "fatura" route passes the whole link on as the intent's data.
        assertEquals("https://app.example/deeplink?act=fatura", String.valueOf(invoice.getData()));
    }
}
