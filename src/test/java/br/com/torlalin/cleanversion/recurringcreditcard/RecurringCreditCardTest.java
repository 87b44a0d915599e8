/*
 * Drives the recurring-credit-card sign-up through its two screens. The terms screen,
 * RecurringCCActivity, keeps its button disabled until the checkbox row is clicked, and then
 * starts RecurringCCConfirmActivity. On that screen the CVV is checked before the back end's
 * line.recurrentCredit state is read. Each intent a screen records is fed into the next
 * Robolectric.buildActivity call, so the test follows the app's own navigation. setUp and tearDown
 * wrap every test in PaymentsTestSupport.start and stop.
 */
package br.com.torlalin.cleanversion.recurringcreditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.recurringcreditcard.activity.RecurringCCActivity;
import br.com.torlalin.cleanversion.recurringcreditcard.activity.RecurringCCConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecurringCreditCardTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /**
     * After a Visa payment (the success popup opens this screen with the brand): the terms must be
     * accepted to go on; a short CVV is refused, the full one turns the recurring credit on.
     */
    @Test
    public void turnsTheRecurringCreditOnAfterAShortCvv() {
        // The "brand" extra is what the success popup passes; the second test leaves it out to
        // reach the other branch.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), RecurringCCActivity.class).putExtra("brand", "Visa");
        FragmentActivity terms = Robolectric.buildActivity(RecurringCCActivity.class, offer).setup().get();
        assertFalse(terms.findViewById(R.id.button_active).isEnabled());
        terms.findViewById(R.id.layout_checkbox).performClick();
        assertTrue(terms.findViewById(R.id.button_active).isEnabled());
        terms.findViewById(R.id.button_active).performClick();
        // getNextStartedActivity removes the recorded intent, so it is read once here and reused
        // to build the confirm screen.
        Intent confirmIntent = shadowOf(terms).getNextStartedActivity();
        assertEquals(RecurringCCConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        FragmentActivity confirm = Robolectric.buildActivity(RecurringCCConfirmActivity.class, confirmIntent).setup().get();
        EditText cvv = confirm.findViewById(R.id.edit_cvv);
        // A two-digit CVV is typed first to get the refusal.
        cvv.setText("12");
        confirm.findViewById(R.id.button_confirm).performClick();
        // The refusal shows up as the fragment tagged popup_recurring_credit_dialog, and the check
        // after it proves the flag stayed off.
        StandInBackEnd.await(() -> confirm.getSupportFragmentManager().findFragmentByTag("popup_recurring_credit_dialog") != null);
        assertFalse(BackEnd.state("line.recurrentCredit").getAsBoolean());

        // The same screen and field are reused, so the retry happens in place after the refusal
        // rather than on a fresh screen.
        cvv.setText("123");
        confirm.findViewById(R.id.button_confirm).performClick();
        StandInBackEnd.await(() -> BackEnd.state("line.recurrentCredit").getAsBoolean());
        // After the flag turns on, the screen starts the bills home with showPopup set to true.
        Intent bills = shadowOf(confirm).getNextStartedActivity();
        assertNotNull(bills);
        assertEquals(BillHomeActivity.class.getName(), bills.getComponent().getClassName());
        assertTrue(bills.getBooleanExtra("showPopup", false));
    }

    /** Opened without a brand, as the screens' start helpers open them: the CVV is refused instead of crashing. */
    @Test
    public void withoutABrandTheCvvIsRefused() {
        // No intent is given, so no brand extra reaches either screen, matching how the start
        // helpers open them.
        FragmentActivity terms = Robolectric.buildActivity(RecurringCCActivity.class).setup().get();
        terms.findViewById(R.id.layout_checkbox).performClick();
        terms.findViewById(R.id.button_active).performClick();
        FragmentActivity confirm = Robolectric.buildActivity(RecurringCCConfirmActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        ((EditText) confirm.findViewById(R.id.edit_cvv)).setText("123");
        confirm.findViewById(R.id.button_confirm).performClick();
        // Even a three-digit CVV ends in the refusal dialog here, and the flag stays false.
        StandInBackEnd.await(() -> confirm.getSupportFragmentManager().findFragmentByTag("popup_recurring_credit_dialog") != null);
        assertFalse(BackEnd.state("line.recurrentCredit").getAsBoolean());
    }
}
