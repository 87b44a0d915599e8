/*
 * Walks the second-copy bill flow into the reasons screens and checks what the back end records in
 * reasonsSent and bills. sendReason opens the bill home from the menu, sends the copy through two
 * popups, picks a reason in ReasonsActivity and returns the ReasonSuccessActivity it starts. The
 * reason at position 1 is sent at once and leads to paying the bill by card. The reason at
 * position 2 is sent only after a description is typed, and the screen then stays open showing
 * thanks. PaymentsTestSupport starts and stops the back end around every test.
 */
package br.com.torlalin.cleanversion.reasons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.reasons.view.ReasonSuccessActivity;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

    /** "Yes" after a second copy: "pay now" is sent, and its follow-up pays that bill by card. */
    @Test
    public void theReasonPayNowLeadsToPayingTheBillByCard() {
        Activity success = sendReason(1);
        // The reason at list position 1 is stored in reasonsSent with id "2".
        assertEquals("2", BackEnd.state("reasonsSent").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(success.getString(R.string.reason_how_can_we_improve), text(success, R.id.reason_title));

        // The first button on the success screen starts HomeCreditCardActivity for a result with
        // request code 30.
        success.findViewById(R.id.reason_first_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(success).getNextStartedActivityForResult();
        assertEquals(HomeCreditCardActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(30, picker.requestCode);
        // The payment reaches the back end asynchronously, so the wait ends when the bill whose
        // copy was sent reads paymentStatus "PAID".
        PaymentsTestSupport.payWithTheSavedCard(picker.intent);
        StandInBackEnd.await(() -> "PAID".equals(sentBill().get("paymentStatus").getAsString()));
    }

    /** "Other reason" is not sent until the customer writes it; the message written is what is sent. */
    @Test
    public void anOtherReasonSendsTheMessageWritten() {
        Activity success = sendReason(2);
        // Choosing the other reason sends nothing yet, so reasonsSent is still empty.
        assertEquals(0, BackEnd.state("reasonsSent").getAsJsonArray().size());
        ((EditText) success.findViewById(R.id.reason_input_description)).setText("A fatura chegou rasgada");
        success.findViewById(R.id.reason_first_button).performClick();
        // Sending is asynchronous, so the wait ends when exactly one reason has been recorded.
        StandInBackEnd.await(() -> BackEnd.state("reasonsSent").getAsJsonArray().size() == 1);
        JsonArray sent = BackEnd.state("reasonsSent").getAsJsonArray();
        assertEquals("A fatura chegou rasgada", sent.get(0).getAsJsonObject().get("description").getAsString());
    }

    /** The other reason sent, the screen stays open to thank for it. */
    @Test
    public void anOtherReasonSentShowsTheThanks() {
        Activity success = sendReason(2);
        ((EditText) success.findViewById(R.id.reason_input_description)).setText("A fatura chegou rasgada");
        success.findViewById(R.id.reason_first_button).performClick();
        // The first button's label changing to the go-to-bill action marks that the thanks state
        // has been reached.
        StandInBackEnd.await(() -> success.getString(R.string.reason_go_to_bill_action).equals(text(success, R.id.reason_first_button)));
        assertEquals(success.getString(R.string.reason_standard), text(success, R.id.reason_description));
        // The screen is still open after sending, instead of finishing.
        assertFalse(success.isFinishing());
    }

    /** The menu's second copy: the bill home's popup sends the bill, "yes" lists the reasons; the one at position picked and sent. */
    private static Activity sendReason(int position) {
        // Flags are loaded before the menu and bill home are built.
        StandInBackEnd.loadFlags();
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceInteractor.select(menu, new DrawerMenuSubItem(SubmenuType.SECOND_COPY_DIGITAL_INVOICE, "2ª via"));
        // The bill home is made visible as well as set up before its popups are tapped.
        Activity home = Robolectric.buildActivity(BillHomeActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible().get();
        tapInLatestDialog(R.id.second_copy_footer_send_button);
        tapInLatestDialog(R.id.popup_button_yes);
        Activity reasons = Robolectric.buildActivity(ReasonsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = reasons.findViewById(R.id.reasons_list_content);
        // Reasons load asynchronously, so the wait ends once the list shows three items; position
        // must be below three.
        StandInBackEnd.await(() -> list.getChildCount() == 3);
        // position is the child index in the list, and clicking that item's view selects it before
        // sending.
        list.getChildAt(position).findViewById(R.id.reasons_item).performClick();
        reasons.findViewById(R.id.reasons_send).performClick();
        // Sending starts the success screen only after the back end answers, so this waits for a
        // queued intent.
        StandInBackEnd.await(() -> shadowOf(reasons).peekNextStartedActivity() != null);
        Intent next = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReasonSuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReasonSuccessActivity.class, next).setup().get();
    }

    /** The bill whose second copy was sent. */
    private static JsonObject sentBill() {
        // Returns the first bill with emailsSent above zero, or null if no bill has one.
        for (JsonElement bill : BackEnd.state("bills").getAsJsonArray()) {
            if (bill.getAsJsonObject().get("emailsSent").getAsInt() > 0) return bill.getAsJsonObject();
        }
        return null;
    }

    private static void tapInLatestDialog(int id) {
        // Waits until the latest dialog exists and holds the wanted view, since a popup shown
        // earlier may still be the latest.
        StandInBackEnd.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        // the popup's buttons take a tap only some time after it opens, as a user's would be
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap goes to the latest dialog's view after the one-second idle.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        // Reads the text straight from the activity's view hierarchy.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
