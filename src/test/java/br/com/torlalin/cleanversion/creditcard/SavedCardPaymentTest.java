/*
 * Pays the open bill with the card already saved in the back end. The flow goes from the picker to
 * the saved-card summary, where the CVV's length gates the pay button, and ends with a tap that
 * turns the bill PAID.
 */
package br.com.torlalin.cleanversion.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.creditcard.view.PaymentResumeSavedCreditCardActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedCardPaymentTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** From the bill's "pay by card": the saved card is picked, a short CVV can't pay, the full one pays the bill. */
    @Test
    public void paysTheOpenBillWithTheSavedCard() {
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        // Same start as the new-card test: request code 38 and origin PaymentOptionsScreen.
        HomeCreditCardActivity.start(bill, PaymentsTestSupport.openBillPayment(), 38, "PaymentOptionsScreen");
        Intent picker = shadowOf(bill).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(HomeCreditCardActivity.class, picker).setup().get();
        // Row 1 is the saved card; row 0 opens the add-card form instead.
        PaymentsTestSupport.cardList(cards).getChildAt(1).performClick();
        Intent resume = shadowOf(cards).getNextStartedActivity();
        // A saved card skips the card form and goes straight to a summary that asks for the CVV.
        assertEquals(PaymentResumeSavedCreditCardActivity.class.getName(), resume.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(PaymentResumeSavedCreditCardActivity.class, resume).setup().get();
        EditText cvv = pay.findViewById(R.id.payment_resume_cvv);
        // Two digits leave the pay button disabled, while three enable it.
        cvv.setText("12");
        assertFalse(pay.findViewById(R.id.payment_resume_pay_bill_button).isEnabled());

        cvv.setText("123");
        assertTrue(pay.findViewById(R.id.payment_resume_pay_bill_button).isEnabled());
        // The pay button ignores taps within 1 s of uptime 0; a device has been up longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.findViewById(R.id.payment_resume_pay_bill_button).performClick();
        // The bill's status turning PAID in the back end is the proof of payment, and the wait
        // lets the request finish.
        StandInBackEnd.await(() -> "PAID".equals(PaymentsTestSupport.openBillStatus()));
    }
}
