package br.com.torlalin.cleanversion.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.robolectric.Robolectric;


import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity;
import br.com.torlalin.cleanversion.creditcard.view.PaymentResumeSavedCreditCardActivity;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

/**
 * The app as the payment screens need it: the stand-in back end, the app pointed at it, and
 * the seeded line logged in.
 */
public final class PaymentsTestSupport {

    private PaymentsTestSupport() {
    }

    public static Context start() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        return context;
    }

    public static void stop() {
        StandInBackEnd.stop();
    }

    /** The open bill's payment status as the stand-in keeps it. */
    public static String openBillStatus() {
        return StandInBackEnd.openBill().get("paymentStatus").getAsString();
    }

    /** The card picker's list (a new card, then the saved one), once the saved cards have loaded. */
    public static RecyclerView cardList(Activity picker) {
        StandInBackEnd.await(() -> picker.findViewById(R.id.credi_card_recyclerview) != null
                && ((RecyclerView) picker.findViewById(R.id.credi_card_recyclerview)).getChildCount() == 2);
        return picker.findViewById(R.id.credi_card_recyclerview);
    }

    /** In the card picker that the intent opens, the saved card pays with its CVV. */
    public static void payWithTheSavedCard(Intent picker) {
        Activity cards = Robolectric.buildActivity(HomeCreditCardActivity.class, picker).setup().get();
        cardList(cards).getChildAt(1).performClick();
        Activity pay = Robolectric.buildActivity(PaymentResumeSavedCreditCardActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        ((EditText) pay.findViewById(R.id.payment_resume_cvv)).setText("123");
        // The pay button ignores taps within 1 s of uptime 0; a device has been up longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.findViewById(R.id.payment_resume_pay_bill_button).performClick();
    }

    /** The open bill as the payment options screen hands it to the card screens. */
    public static CreditCardPayment openBillPayment() {
        JsonObject bill = StandInBackEnd.openBill();
        CreditCardPayment payment = new CreditCardPayment();
        payment.setTitleId(bill.get("id").getAsString());
        payment.setTitleValue(bill.get("totalValue").getAsFloat());
        payment.setPaymentCode(bill.getAsJsonObject("payment").get("code").getAsString());
        payment.setTitleDueDate(bill.get("dueDate").getAsLong());
        payment.setOrigin("PaymentOptionsScreen");
        return payment;
    }
}
