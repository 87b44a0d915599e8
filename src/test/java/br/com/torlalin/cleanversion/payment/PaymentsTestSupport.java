package br.com.torlalin.cleanversion.payment;

import android.content.Context;

import com.google.gson.JsonElement;

import backend.BackEnd;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

/**
 * The app as the payment screens need it: the stand-in back end, the app pointed at it, and
 * the seeded line logged in.
 */
public final class PaymentsTestSupport {

    /** The seeded line's open bill. */
    public static final String OPEN_BILL = "2026-12-7615006210";

    private PaymentsTestSupport() {
    }

    public static Context start() {
        Context context = HomeTestSupport.start();
        HomeTestSupport.login(context);
        return context;
    }

    public static void stop() {
        StandInBackEnd.stop();
        AccessTokenConfig.clear();
    }

    /** The open bill's payment status as the stand-in keeps it. */
    public static String openBillStatus() {
        for (JsonElement bill : BackEnd.state("bills").getAsJsonArray()) {
            if (OPEN_BILL.equals(bill.getAsJsonObject().get("id").getAsString())) {
                return bill.getAsJsonObject().get("paymentStatus").getAsString();
            }
        }
        return null;
    }

    /** The open bill as the payment options screen hands it to the card screens. */
    public static CreditCardPayment openBillPayment() {
        CreditCardPayment payment = new CreditCardPayment();
        payment.setTitleId(OPEN_BILL);
        payment.setTitleValue(131.8f);
        payment.setPaymentCode("PG2026127615006210");
        payment.setTitleDueDate(1798210800000L);
        payment.setOrigin("PaymentOptionsScreen");
        return payment;
    }
}
