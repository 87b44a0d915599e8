package br.com.torlalin.cleanversion.reasons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.reasons.view.ReasonSuccessActivity;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SecondBillReasonsTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** "Yes" after a second copy: "pay now" is sent, and its follow-up opens the card picker for that bill. */
    @Test
    public void theReasonPayNowLeadsToPayingTheBillByCard() {
        Activity success = sendReason(1);
        assertEquals("2", BackEnd.state("reasonsSent").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(success.getString(R.string.reason_how_can_we_improve), text(success, R.id.reason_title));

        success.findViewById(R.id.reason_first_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(success).getNextStartedActivityForResult();
        assertEquals(HomeCreditCardActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(30, picker.requestCode);
    }

    /** "Other reason" is not sent until the customer writes it; the message written is what is sent. */
    @Test
    public void anOtherReasonSendsTheMessageWritten() {
        Activity success = sendReason(2);
        assertEquals(0, BackEnd.state("reasonsSent").getAsJsonArray().size());
        ((EditText) success.findViewById(R.id.reason_input_description)).setText("A fatura chegou rasgada");
        success.findViewById(R.id.reason_first_button).performClick();
        StandInBackEnd.await(() -> BackEnd.state("reasonsSent").getAsJsonArray().size() == 1);
        JsonArray sent = BackEnd.state("reasonsSent").getAsJsonArray();
        assertEquals("A fatura chegou rasgada", sent.get(0).getAsJsonObject().get("description").getAsString());
    }

    /** As the second-copy popup's "yes" does: the bill kept, the reasons listed; the one at position picked and sent. */
    private static Activity sendReason(int position) {
        CreditCardPayment bill = new CreditCardPayment();
        bill.setTitleId("2026-12-7615006210");
        bill.setTitleValue(131.8f);
        bill.setPaymentCode("PG2026127615006210");
        SharedPreferencesUtils.saveJson(bill, "KEY_CURRENT_BILL_IN_SECOND_BILL");
        Activity popup = Robolectric.buildActivity(Activity.class).setup().get();
        ReasonsActivity.start(popup);
        Activity reasons = Robolectric.buildActivity(ReasonsActivity.class, shadowOf(popup).getNextStartedActivity()).setup().get();
        RecyclerView list = reasons.findViewById(R.id.reasons_list_content);
        StandInBackEnd.await(() -> list.getChildCount() == 3);
        list.getChildAt(position).findViewById(R.id.reasons_item).performClick();
        reasons.findViewById(R.id.reasons_send).performClick();
        StandInBackEnd.await(() -> shadowOf(reasons).peekNextStartedActivity() != null);
        Intent next = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReasonSuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReasonSuccessActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
