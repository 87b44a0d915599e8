/*
 * Checks that picking a bank from the full list fills the automatic debit form. The test opens the
 * flow, taps the short list's entry at position 3 and catches the BankListActivity it starts for a
 * result. It builds that activity separately, taps the name at position 3 there, and hands the
 * result back to the form by hand. PaymentsTestSupport is started and stopped around the test.
 */
package br.com.torlalin.cleanversion.automaticdebit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.automaticdebit.activity.BankListActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BankListTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** "Other bank" opens the full bank list; the bank picked there shows in the form's bank field. */
    @Test
    public void picksABankFromTheFullList() {
        Activity activity = Robolectric.buildActivity(AutomaticDebitActivity.class).setup().get();
        StandInBackEnd.await(() -> activity.findViewById(R.id.automaticdebit_promo_continue) != null);
        activity.findViewById(R.id.automaticdebit_promo_continue).performClick();
        StandInBackEnd.await(() -> bankList(activity) != null && bankList(activity).getChildCount() > 0);

        // Position 3 is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a row that is not bound. The await below polls until it is bound.
        bankList(activity).scrollToPosition(3);
        StandInBackEnd.await(() -> bankList(activity).findViewHolderForAdapterPosition(3) != null);
        bankList(activity).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rootView).performClick();

        // The tap on that row starts BankListActivity for a result. Capturing the intent keeps
        // both its extras and its request code.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Activity banks = Robolectric.buildActivity(BankListActivity.class, forResult.intent).setup().get();
        RecyclerView all = banks.findViewById(R.id.bank_list);
        StandInBackEnd.await(() -> all.findViewHolderForAdapterPosition(3) != null);
        // Tapping a bank's name sets the result and finishes the list activity.
        all.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.bank_name).performClick();
        assertTrue(banks.isFinishing());
        // The two activities were built separately, so the list's result code and data are handed
        // back to the form with receiveResult.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        TextView fullList = activity.findViewById(R.id.bank_full_list);
        assertTrue(fullList.isShown());
        // The field becomes visible and shows the name of the bank at position 3 of the full list.
        assertEquals("Santander", fullList.getText().toString());
    }

    private static RecyclerView bankList(Activity activity) {
        return activity.findViewById(R.id.bank_list);
    }
}
