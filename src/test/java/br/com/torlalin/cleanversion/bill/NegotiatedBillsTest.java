/*
 * Robolectric tests of the negotiated bills screens, each starting logged in and stopping
 * StandInBackEnd at the end. openPlot goes from the menu to the negotiation list and then to the
 * first plot's detail, waiting for the list to load in between. plot reads the plot back from the
 * detail screen's intent, and negotiations reads the stored negotiations. The tests then copy a
 * bar code, send a month's second copy, pay with the saved card, and follow a composed negotiation
 * to the digital invoice.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityDetailNegotiatedBills;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityExplanationAboutInvoice;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.util.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class NegotiatedBillsTest {

    /**
     * The context from the logged-in start, used here to get the clipboard service.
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

    /** The menu's "negotiated bills": the open negotiation's plots, one plot's slip, its bar code copied. */
    @Test
    public void theOpenNegotiationShowsItsPlotsAndAPlotsSlipCopiesItsBarCode() {
        Activity detail = openPlot();
        DetailBillNegotiated plot = plot(detail);
        // The plot's id must appear as an "id" pair in the first negotiation's JSON, which ties
        // the detail screen to the open negotiation.
        assertTrue(negotiations().get(0).toString().contains("\"id\":\"" + plot.getId() + "\""));
        detail.findViewById(R.id.detail_bill_copy_barcode).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the bar code with every non-digit removed; for example, "123.45
        // 6" becomes "123456".
        assertEquals(plot.getBarCode().replaceAll("\\D", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A plot's "send by e-mail" sends the second copy of the month its id names. */
    @Test
    public void aPlotsSendByEmailSendsTheSecondCopyOfItsMonth() {
        // home loads the profile, whose billing e-mail the popup shows
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the profile's billing e-mail is stored, since the popup opened below shows
        // it.
        StandInBackEnd.await(() -> UserPreferences.getInstance().getUser().getBillingEmail() != null);
        Activity detail = openPlot();
        // The first 8 characters of the plot id, the length of "yyyy-MM-", are taken as the prefix
        // that names its month.
        String month = plot(detail).getId().substring(0, "yyyy-MM-".length());
        detail.findViewById(R.id.detail_bill_send_email).performClick();
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.second_copy_footer_send_button).performClick();

        // The first bill whose id starts with that prefix decides the result; the wait keeps
        // polling while its emailsSent is not 1 or while no bill matches.
        StandInBackEnd.await(() -> {
            for (JsonElement bill : BackEnd.state("bills").getAsJsonArray()) {
                if (bill.getAsJsonObject().get("id").getAsString().startsWith(month)) {
                    return bill.getAsJsonObject().get("emailsSent").getAsInt() == 1;
                }
            }
            return false;
        });
    }

    /** A plot's "pay now" with the saved card: the plot is paid. */
    @Test
    public void aPlotIsPaidWithTheSavedCard() {
        // The flag cache is cleared before the flags are loaded, so the loaded values are read.
        FeatureFlagInteractor.getInstance().invalidateCache();
        StandInBackEnd.loadFlags();
        Activity detail = openPlot();
        // The plot's titleId is the payment id matched against the stored plots below.
        String payment = plot(detail).getTitleId();
        detail.findViewById(R.id.detail_bill_open_payment).performClick();
        // The payment screen is started for a result, and PaymentsTestSupport drives it through
        // the intent that started it.
        PaymentsTestSupport.payWithTheSavedCard(shadowOf(detail).getNextStartedActivityForResult().intent);

        // Finds the stored plot whose payment id matches and waits until its installment status is
        // "PAID"; false keeps the wait polling.
        StandInBackEnd.await(() -> {
            for (JsonElement plot : negotiations().get(0).getAsJsonObject().getAsJsonArray("plots")) {
                if (plot.getAsJsonObject().getAsJsonObject("payment").get("id").getAsString().equals(payment)) {
                    return plot.getAsJsonObject().getAsJsonObject("installment").get("status").getAsString().equals("PAID");
                }
            }
            return false;
        });
    }

    /** From the menu, the open negotiation's list, then its first plot's slip. */
    private static Activity openPlot() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.openNegotiatedBillActivity(menu);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(ActivityNegotiatedBills.class, opened).setup().visible().get();

        // negotiationDate is parsed as an ISO date and reformatted dd/MM/yyyy to match the list's
        // line. Waiting for that line ensures the list has loaded before its button is clicked.
        String made = LocalDate.parse(BackEnd.state("negotiations.negotiations").getAsJsonArray().get(0).getAsJsonObject()
                .get("negotiationDate").getAsString()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        StandInBackEnd.await(() -> BillTestSupport.texts(list.getWindow().getDecorView()).contains("Negociação feita em " + made));
        list.findViewById(R.id.btn_go_to_bill_detail).performClick();
        return Robolectric.buildActivity(ActivityDetailNegotiatedBills.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
    }

    private static DetailBillNegotiated plot(Activity detail) {
        // The detail screen's plot is read back from its own intent extra, the object the list
        // handed it.
        return (DetailBillNegotiated) detail.getIntent().getSerializableExtra(ActivityDetailNegotiatedBills.BUNDLE);
    }

    /** The negotiations as the stand-in keeps them, the open one first. */
    private static JsonArray negotiations() {
        return BackEnd.state("negotiations.negotiations").getAsJsonArray();
    }

    /** A negotiation composed into the bills: a later plot explains it is paid in the bill, which its button opens. */
    @Test
    public void aComposedNegotiationsPlotIsExplainedAndOpensTheDigitalInvoice() {
        JsonObject negotiations = BackEnd.state("negotiations").getAsJsonObject();
        // The first negotiation is marked composed and the whole object is stored again, so the
        // list's fetch sees the flag.
        negotiations.getAsJsonArray("negotiations").get(0).getAsJsonObject().addProperty("composed", true);
        BackEnd.put("negotiations", negotiations);
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.openNegotiatedBillActivity(menu);
        Activity list = Robolectric.buildActivity(ActivityNegotiatedBills.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();

        // For a composed negotiation the list shows btn_go_to_bill_screen; the wait passes once
        // the list has created it.
        StandInBackEnd.await(() -> list.findViewById(R.id.btn_go_to_bill_screen) != null);
        list.findViewById(R.id.btn_go_to_bill_screen).performClick();

        Intent explanation = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityExplanationAboutInvoice.class.getName(), explanation.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ActivityExplanationAboutInvoice.class, explanation).setup().visible().get();
        // The one-second idle runs the screen's pending work before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.got_to_digital_invoice).performClick();
        assertEquals(BillHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
