/*
 * Goes from the bill home's pay button to the payment options, then checks the copied barcode, the
 * toast and the card picker it starts for a result. The bill home is made visible, and the test
 * waits until the chart holds the bills and an on-screen pay button exists. That button is found
 * by shownPayButton's walk of the view tree.
 */
package br.com.torlalin.cleanversion.creditcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.chart.LineChart;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.creditcard.view.PaymentOptionsActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** The open bill's "pay": its barcode digits are copied, and "pay by card" opens the card picker. */
    @Test
    public void copiesTheBarcodeAndOpensTheCardPickerForTheOpenBill() {
        // visible() attaches the window, which isShown and getGlobalVisibleRect in shownPayButton
        // need before they can report true.
        Activity bills = Robolectric.buildActivity(BillHomeActivity.class).setup().visible().get();
        LineChart chart = bills.findViewById(R.id.billing_home_line_chart);
        // the line's bills, not the placeholder shown while they load
        StandInBackEnd.await(() -> chart.getPoints().size() == 3 && shownPayButton(bills.getWindow().getDecorView()) != null);
        // The button found by the walk is clicked, not one from findViewById, which can return a
        // hidden view with the same id.
        shownPayButton(bills.getWindow().getDecorView()).performClick();
        Intent options = shadowOf(bills).getNextStartedActivity();
        assertEquals(PaymentOptionsActivity.class.getName(), options.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(PaymentOptionsActivity.class, options).setup().get();
        pay.findViewById(R.id.payment_options_copy_barcode).performClick();
        ClipboardManager clipboard = (ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds only the barcode's digits, so the expected value strips every non-digit
        // the same way.
        assertEquals(StandInBackEnd.openBill().get("barCode").getAsString().replaceAll("\\D", ""),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(pay.getString(R.string.payment_options_copieded_code), ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.payment_options_open_payment).performClick();
        // Pay by card starts the picker for a result, so it is read with
        // getNextStartedActivityForResult; 38 is the request code the card tests pass to
        // HomeCreditCardActivity.start.
        ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(HomeCreditCardActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(38, picker.requestCode);
    }

    /**
     * Searches the tree depth-first for the first view with the pay button's id that is shown and
     * has an on-screen rectangle. It returns null when none qualifies, which keeps the await above
     * waiting.
     */
    private static View shownPayButton(View view) {
        // A view can be shown yet lie outside the screen, so both checks are needed.
        if (view.getId() == R.id.fragment_bill_payment_button && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in index order, and the first match ends the search.
                View found = shownPayButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
