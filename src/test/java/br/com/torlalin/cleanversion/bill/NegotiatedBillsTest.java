package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityDetailNegotiatedBills;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityExplanationAboutInvoice;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated;
import br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillMemoryCache;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

@RunWith(RobolectricTestRunner.class)
public class NegotiatedBillsTest {

    private Context context;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
        NegotiatedBillMemoryCache.getInstance().reset();
    }

    @After
    public void tearDown() {
        AccessTokenConfig.clear();
        StandInBackEnd.stop();
    }

    /** The menu's "negotiated bills": the open negotiation's plots, one plot's slip, its bar code copied. */
    @Test
    public void theOpenNegotiationShowsItsPlotsAndAPlotsSlipCopiesItsBarCode() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.openNegotiatedBillActivity(menu);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(ActivityNegotiatedBills.class, opened).setup().visible().get();

        StandInBackEnd.await(() -> BillTestSupport.texts(list.getWindow().getDecorView()).contains("Negociação feita em 05/11/2026"));
        list.findViewById(R.id.btn_go_to_bill_detail).performClick();

        Intent slip = shadowOf(list).getNextStartedActivity();
        DetailBillNegotiated plot = (DetailBillNegotiated) slip.getSerializableExtra(ActivityDetailNegotiatedBills.BUNDLE);
        assertTrue(plot.getId().startsWith("NEG-2026-11-"));
        Activity detail = Robolectric.buildActivity(ActivityDetailNegotiatedBills.class, slip).setup().visible().get();
        detail.findViewById(R.id.detail_bill_copy_barcode).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(plot.getBarCode().replaceAll("\\D", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A negotiation composed into the bills: a later plot explains it is paid in the bill, which its button opens. */
    @Test
    public void aComposedNegotiationsPlotIsExplainedAndOpensTheDigitalInvoice() {
        JsonObject negotiations = BackEnd.state("negotiations").getAsJsonObject();
        negotiations.getAsJsonArray("negotiations").get(0).getAsJsonObject().addProperty("composed", true);
        BackEnd.put("negotiations", negotiations);
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.openNegotiatedBillActivity(menu);
        Activity list = Robolectric.buildActivity(ActivityNegotiatedBills.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();

        StandInBackEnd.await(() -> list.findViewById(R.id.btn_go_to_bill_screen) != null);
        list.findViewById(R.id.btn_go_to_bill_screen).performClick();

        Intent explanation = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityExplanationAboutInvoice.class.getName(), explanation.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ActivityExplanationAboutInvoice.class, explanation).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.got_to_digital_invoice).performClick();
        assertEquals(BillHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
