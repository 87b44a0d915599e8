/*
 * Tests the THAB screens reached from the invoice menu. setUp stores one open THAB in the back
 * end, due four days from today and worth 45.9. openedFromTheMenu follows
 * InvoiceInteractor.showInvoice through ThabLoadingActivity to whichever screen it starts next.
 * The first test sets flags.new.flow.thab to false to reach ThabActivity, copies the barcode,
 * passes through BarcodeCopiedActivity and pays by card until the THAB's openFlag turns false. The
 * second reaches NewThabActivity and checks the props that the payment mini-app is launched with.
 */
package br.com.torlalin.cleanversion.thab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackEnd;
import br.com.torlalin.bifrost.MiniApp;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.thab.activity.BarcodeCopiedActivity;
import br.com.torlalin.cleanversion.thab.activity.NewThabActivity;
import br.com.torlalin.cleanversion.thab.activity.ThabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThabTest {

    /**
     * The barcode is kept with its spaces and hyphens. The copied screen shows it as is, while the
     * clipboard check strips it down to digits.
     */
    private static final String BAR_CODE = "84670000000-4 00000004590-2 01090761500-6 20261220621-9";
    /** The THAB falls due in four days. */
    private static final LocalDate DUE = LocalDate.now().plusDays(4);

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
        // The dates go into the JSON as LocalDate's ISO text. The value 45.9 is what the screens
        // format as "45,90". The path thab.thab.openFlag read later follows this nesting.
        BackEnd.put("thab", JsonParser.parseString("{\"hasThab\":true,\"hasOpenThab\":true,\"thab\":{\"id\":4321,"
                + "\"number\":\"4321\",\"payment\":{\"code\":\"PG-THAB-4321\"},\"openFlag\":true,\"emissionDate\":\"" + DUE.minusDays(19) + "\","
                + "\"dueDate\":\"" + DUE + "\",\"value\":{\"original\":45.9,\"remaining\":45.9},\"barCode\":\"" + BAR_CODE + "\","
                + "\"automaticDebit\":false}}"));
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** The menu's digital invoice with an open THAB: its screen copies the barcode (then the copied screen) and pays by card. */
    @Test
    public void theThabScreenCopiesItsBarcodeAndPaysByCard() {
        // Set before openedFromTheMenu loads the flags, so the loading screen sees it and starts
        // ThabActivity.
        BackEnd.put("flags.new.flow.thab", false);
        Activity thab = Robolectric.buildActivity(ThabActivity.class, openedFromTheMenu(ThabActivity.class)).setup().get();
        // The expected text uses the same day/month/four-digit-year pattern with slashes, so it
        // matches whatever today is.
        assertEquals(thab.getString(R.string.thab_due_date, DUE.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))), text(thab, R.id.thab_due_date_textview));
        // The amount 45.9 is shown with a comma as the decimal mark and two decimal places.
        assertEquals(thab.getString(R.string.thab_value, "45,90"), text(thab, R.id.thab_value_textview));

        thab.findViewById(R.id.thab_bill_bar_code_payment).performClick();
        ClipboardManager clipboard = (ClipboardManager) thab.getSystemService(Context.CLIPBOARD_SERVICE);
        // Removing every non-digit drops the three spaces and four hyphens, which leaves 48 digits
        // on the clipboard.
        assertEquals(BAR_CODE.replaceAll("\\D", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent copied = shadowOf(thab).getNextStartedActivity();
        Activity barcode = Robolectric.buildActivity(BarcodeCopiedActivity.class, copied).setup().get();
        assertEquals(BAR_CODE, text(barcode, R.id.barcode_copied_textview));
        assertEquals(thab.getString(R.string.thab_value, "45,90"), text(barcode, R.id.barcode_copied_value_textview));
        // The go-back button only finishes the copied screen, so the THAB screen is still
        // available for the card payment that follows.
        barcode.findViewById(R.id.barcode_copied_go_back_buutton).performClick();
        assertTrue(barcode.isFinishing());

        thab.findViewById(R.id.thab_bill_credit_card_payment).performClick();
        // The card payment is started for a result, so it is read as an IntentForResult carrying
        // its request code.
        ShadowActivity.IntentForResult picker = shadowOf(thab).getNextStartedActivityForResult();
        assertEquals(HomeCreditCardActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(364, picker.requestCode);
        // The saved card pays from the picker's intent. The test then waits until the THAB stored
        // in setUp is no longer open.
        PaymentsTestSupport.payWithTheSavedCard(picker.intent);
        StandInBackEnd.await(() -> !BackEnd.state("thab.thab.openFlag").getAsBoolean());
    }

    /** With the new THAB flow the screen shows the due date and value; "pay" hands over to the payment mini-app. */
    @Test
    public void theNewThabScreenHandsThePaymentToTheMiniApp() {
        Activity thab = Robolectric.buildActivity(NewThabActivity.class, openedFromTheMenu(NewThabActivity.class)).setup().get();
        assertEquals(DUE.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(thab, R.id.thab_due_date_textview));
        assertEquals("45,90", text(thab, R.id.thab_value_textview));
        // The total label is the value format with an empty amount, trimmed on both sides, so only
        // the label's wording is compared.
        assertEquals(thab.getString(R.string.thab_value, "").trim(), text(thab, R.id.text_total_pay).trim());

        // MiniApp.onDevice is called before the click, and launchedFrom then reads what the screen
        // launched.
        MiniApp.onDevice();
        thab.findViewById(R.id.thab_bill_credit_card_payment).performClick();
        MiniApp ragnar = MiniApp.launchedFrom(thab);
        assertEquals("Ragnar", ragnar.component());
        assertEquals("PAYMENT_METHOD", ragnar.props().getString("paymentMethod"));
        assertTrue(ragnar.props().getBoolean("featureFlagsThab"));
    }

    private static Intent openedFromTheMenu(Class<?> screen) {
        StandInBackEnd.loadFlags();
        // A bare Activity serves as the menu that showInvoice starts from.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.showInvoice(menu, null);
        Intent loading = shadowOf(menu).getNextStartedActivity();
        assertEquals(ThabLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity waiting = Robolectric.buildActivity(ThabLoadingActivity.class, loading).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it on the next line.
        StandInBackEnd.await(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent opened = shadowOf(waiting).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
