package br.com.torlalin.cleanversion.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.appboy.Appboy;
import com.google.gson.JsonArray;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.creditcard.model.CreditCard;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.view.CreditCardFormActivity;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.creditcard.view.PaymentResumeActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.recurringcreditcard.activity.RecurringCCActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCardPaymentTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
        StandInBackEnd.loadFlags();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /**
     * "Add card" in the picker: a number failing the check digit is refused with its message; a
     * valid card, its holder, expiry and CVV pay the open bill, the card is kept, and the success
     * popup offers the recurring credit.
     */
    @Test
    public void paysTheOpenBillWithANewCardAndSavesIt() {
        Activity bill = Robolectric.buildActivity(Activity.class).setup().get();
        // The payment starts the card picker with request code 38 and origin PaymentOptionsScreen,
        // and the picker is then built from the intent it started.
        HomeCreditCardActivity.start(bill, PaymentsTestSupport.openBillPayment(), 38, "PaymentOptionsScreen");
        Activity cards = Robolectric.buildActivity(HomeCreditCardActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        // Row 0 of the card list opens the add-card form.
        PaymentsTestSupport.cardList(cards).getChildAt(0).performClick();
        Intent formIntent = shadowOf(cards).getNextStartedActivity();
        assertEquals(CreditCardFormActivity.class.getName(), formIntent.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(CreditCardFormActivity.class, formIntent).setup().visible().get();
        // Idling runs the form's posted setup, so its fields are in place before text is set.
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = form.findViewById(R.id.et_number);
        // 4111111111111112 fails the Luhn check: its digits, doubled every second place from the
        // right, sum to 31. 4111111111111111 sums to 30 and passes, since the sum must be a
        // multiple of 10.
        number.setText("4111111111111112");
        TextInputLayout numberLayout = form.findViewById(R.id.card_number_input_text);
        assertEquals(form.getString(R.string.card_number_error_message), String.valueOf(numberLayout.getError()));
        assertFalse(form.findViewById(R.id.btn_next).isEnabled());

        number.setText("4111111111111111");
        next(form);
        ((EditText) form.findViewById(R.id.et_name)).setText("MARIA S SANTOS");
        next(form);
        EditText validity = form.findViewById(R.id.et_validity);
        // An expiry of 01/20 keeps next disabled, while 12/30 enables it.
        validity.setText("01/20");
        assertFalse(form.findViewById(R.id.btn_next).isEnabled());
        validity.setText("12/30");
        next(form);
        ((EditText) form.findViewById(R.id.et_cvv)).setText("123");
        next(form);
        Intent resumeIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentResumeActivity.class.getName(), resumeIntent.getComponent().getClassName());

        FragmentActivity resume = Robolectric.buildActivity(PaymentResumeActivity.class, resumeIntent).setup().get();
        ((CheckBox) resume.findViewById(R.id.payment_resume_save_card_check)).setChecked(true);
        // The pay button ignores taps within 1 s of uptime 0; a device has been up longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click comes after the 1 s idle, so the tap is not ignored.
        resume.findViewById(R.id.payment_resume_pay_bill_button).performClick();
        StandInBackEnd.await(() -> "PAID".equals(PaymentsTestSupport.openBillStatus()));
        JsonArray saved = BackEnd.state("cards").getAsJsonArray();
        // The back end held one card before; saving the new card makes two, stored masked with
        // only its last four digits shown.
        assertEquals(2, saved.size());
        assertEquals("**** **** **** 1111", saved.get(1).getAsJsonObject().get("maskedCardNumber").getAsString());

        StandInBackEnd.await(() -> popup(resume) != null && popup(resume).getView() != null);
        // The footer of the success popup finishes the summary and opens the recurring-credit
        // offer.
        popup(resume).getView().findViewById(R.id.popup_footer).performClick();
        assertTrue(resume.isFinishing());
        Intent recurring = shadowOf(resume).getNextStartedActivity();
        assertEquals(RecurringCCActivity.class.getName(), recurring.getComponent().getClassName());
        // Visa comes from the typed number, since this flow never set a brand.
        assertEquals("Visa", recurring.getStringExtra("brand"));
    }

    /** A payment the back end refuses (not the bill's value): the error popup shows, and the summary stays to try again. */
    @Test
    public void aRefusedPaymentShowsTheErrorAndStays() {
        CreditCardPayment payment = PaymentsTestSupport.openBillPayment();
        // 13.18 differs from the bill's value, so the back end refuses the payment.
        payment.setTitleValue(13.18f);
        FragmentActivity resume = payWithANewVisa(payment);

        StandInBackEnd.await(() -> popup(resume) != null && popup(resume).getView() != null);
        assertEquals(resume.getString(R.string.bill_error_payment_message),
                ((TextView) popup(resume).getView().findViewById(R.id.popup_content)).getText().toString());
        popup(resume).getView().findViewById(R.id.popup_footer).performClick();
        // Closing the error popup keeps the summary open with its pay button, and the bill stays
        // PENDING, so another try is possible.
        assertFalse(resume.isFinishing());
        assertTrue(resume.findViewById(R.id.payment_resume_pay_bill_button).isShown());
        assertEquals("PENDING", PaymentsTestSupport.openBillStatus());
    }

    /** The purchase logged for a paid bill carries the bill's value exactly (131.8, not 131.8000030517578). */
    @Test
    public void thePaidBillIsLoggedWithItsExactValue() {
        CreditCardPayment payment = PaymentsTestSupport.openBillPayment();
        FragmentActivity resume = payWithANewVisa(payment);

        StandInBackEnd.await(() -> popup(resume) != null && popup(resume).getView() != null);
        List<Appboy.Purchase> purchases = Appboy.getInstance(resume).getLoggedPurchases();
        // The expected value is the bill's totalValue as a BigDecimal, and BigDecimal.equals also
        // compares scale. The logged price must therefore be a BigDecimal with the same digits and
        // scale; a price widened from the float would carry 131.8000030517578.
        assertEquals(StandInBackEnd.openBill().get("totalValue").getAsBigDecimal(), purchases.get(purchases.size() - 1).price);
    }

    /** Opens the summary of the payment with a new Visa card and taps the pay button. */
    private static FragmentActivity payWithANewVisa(CreditCardPayment payment) {
        CreditCard card = new CreditCard();
        // Unlike the form flow, the card is built directly, with spaces in its number and the
        // brand set by hand.
        card.setCardNumber("4111 1111 1111 1111");
        card.setHolder("MARIA S SANTOS");
        card.setExpirationDate("12/30");
        card.setSecurityCode("123");
        card.setBrand("Visa");
        payment.setCreditCard(card);
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // The summary is started from a bare activity with CreditCardFormActivity.CLOSE_ACTIVITY
        // and built from the intent it started.
        PaymentResumeActivity.start(form, payment, CreditCardFormActivity.CLOSE_ACTIVITY);
        FragmentActivity resume = Robolectric.buildActivity(PaymentResumeActivity.class, shadowOf(form).getNextStartedActivity()).setup().visible().get();
        // Same 1 s wait as in the first test, so the pay tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        resume.findViewById(R.id.payment_resume_pay_bill_button).performClick();
        return resume;
    }

    private static void next(Activity form) {
        // Next is asserted enabled before the click, so a step whose field is still invalid fails
        // here rather than doing nothing.
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        form.findViewById(R.id.btn_next).performClick();
        // Idling runs the step change, so the next field is in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment popup(FragmentActivity activity) {
        // The success and error popups share this tag, and the cast fails if some other fragment
        // holds it.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("popup_fragment_dialog");
    }
}
