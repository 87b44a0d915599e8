/*
 * Defines the bill screen's analytics event names and property keys, and hands out one shared
 * tracker. getInstance builds the tracker once and wraps it in OneTimeEventAnalyticsProxy. Callers
 * therefore get a BaseAnalytics that forwards the home screen view event at most once while that
 * proxy lives, and passes every other event straight through. The two static helpers turn a
 * HomeBill into comma-separated strings of the present cards and of their totals, checking cards
 * in the same order so that the nth label matches the nth value.
 */
package br.com.torlalin.cleanversion.bill.v4.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;

import java.util.HashSet;
import java.util.Set;

public class BillAnalytics extends BaseAnalytics {

    /**
     * These strings are the names handed to tagEvent, with their mixed suffixes exactly as
     * written, so changing any of them changes the tracked name.
     */
    public static final String BILLING_BILL_HOME_SCREEN_VIEW = "Billing: BillHomeScreen View";

    public static final String BILLING_BARCODE_POPUP_VIEW = "Billing: BarcodePopup View";

    public static final String BILLING_PAYMENT_BUTTON_TAP = "BillingPayment: PayBillButton Tap";
    public static final String BILLING_MINUTES_CARD_DETAILS_TAB = "Billing: MinutesCardDetailsButton TAB";
    public static final String BILLING_INTERNET_CARD_DETAILS_TAP = "Billing: InternetCardDetailsButton TAP";
    public static final String BILLING_SMS_CARD_DETAILS_TAB = "Billing: SmsCardDetailsButton TAB";
    public static final String BILLING_SERVICE_CARD_DETAILS_TAB = "Billing: ServiceCardDetailsButton TAB";
    public static final String BILLING_OTHERS_INFORMATION_CARD_DETAIL_BUTTON = "Billing: OtherInformationCardDetailsButton Tap";

    public static final String CONSUMPTION_MINUTES_SCREEN_VIEW = "Consumption: DetailedConsumptionMinutesScreen View";

    public static final String BILLING_SMS_CARD_DETAILS_VIEW = "Billing: SMSCardDetailsButton VIEW";
    public static final String BILLING_SERVICE_CARD_DETAILS_VIEW = "Billing: ServicesCardDetailsButton VIEW";
    /**
     * Holds the proxy rather than a BillAnalytics, which is why its type is BaseAnalytics; it
     * stays null until the first getInstance call.
     */
    private static BaseAnalytics INSTANCE;

    // attributes
    public static final String PROPERTY_CYCLE_START = "cycleStart";
    public static final String PROPERTY_CYCLE_END = "cycleEnd";
    public static final String PROPERTY_ROW_DESCRIPTION = "rowDescription";
    public static final String PROPERTY_ROWS_VALUE = "rowValue";
    public static final String PROPERTY_CYCLE_ID = "cycleID";
    public static final String PROPERTY_BILL_VALUE = "billValue";
    public static final String PROPERTY_BILL_DUE_DATE = "billDueDate";
    public static final String PROPERTY_BILL_STATUS = "billStatus";
    public static final String PROPERTY_ELETRONIC_BILL_ENABLED = "eletronicBillEnabled";
    public static final String PROPERTY_AUTOMATIC_DEBIT_ENABLED = "automaticDebitEnabled";
    public static final String PROPERTY_CARD_VALUE = "cardValue";
    public static final String PROPERTY_CARDS_VALUE = "cardsValue";
    public static final String PROPERTY_LISTED_CARDS = "listedCards";

    private BillAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * The proxy forwards an event named here only once; it keeps this same set object, so an event
     * added later would also be limited.
     */
    private static Set<String> onceAllowedFlags = new HashSet<>();

    /**
     * Creates the tracker lazily on the first call, without synchronization; the context is used
     * only then, and later calls return the same proxy whatever context they pass.
     */
    public static BaseAnalytics getInstance(Context context) {
        if (INSTANCE == null) {
            // Registers the home screen view before building the proxy, so the proxy's controlled
            // set already contains it.
            onceAllowedFlags.add(BILLING_BILL_HOME_SCREEN_VIEW);
            INSTANCE = new OneTimeEventAnalyticsProxy(new BillAnalytics(context), onceAllowedFlags);
        }
        return INSTANCE;
    }

    public static final String BILLING_SECOND_BILL_BUTTON = "Billing: SecondBillCopy Tap";
    public static final String BILLING_NEGOTIATION_WEBVIEW_BUTTON = "Billing: NegotiationWebviewButton Tap";
    public static final String BILLING_TRUSTFULREACTIVATION_BUTTON = "Billing: TrustfulReactivation Tap";

    public static final String BILLING_SECOND_BILL_EMAIL_BUTTON = "Billing: SecondBillEmailButton Tap";
    public static final String BILLING_SECOND_BILL_EMAIL_POPUP = "Billing: SecondBillEmailPopup View";
    public static final String BILLING_SECOND_BILL_EMAIL_POPUP_SEND_BUTTON = "Billing: SecondBillEmailPopupSendButton Tap";
    public static final String BILLING_SECOND_BILL_EMAIL_POPUP_CHANGE_EMAIL_BUTTON = "Billing: SecondBillEmailPopupChangeEmailButton Tap";
    public static final String BILLING_SECOND_BILL_EMAIL_SUCCESS_DIALOG = "Billing: SecondBillEmailSuccessDialog View";
    public static final String BILLING_SECOND_BILL_EMAIL_NO_EMAIL_ERROR_DIALOG_VIEW = "Billing: SecondBillEmailNoEmailErrorDialog View";
    public static final String BILLING_SECOND_EMAIL_POPUP_CANCEL_BUTTON = "Billing: SecondBillEmailPopupCancelButton Tap";
    public static final String BILLING_SECOND_BILL_EMAIL_ERROR_POPUP_DIALOG = "Billing: SecondBillEmailErrorPopUpDialog View";

    public static final String PROPERTY_SECOND_BILL_ORIGIN = "origin";

    /**
     * Lists the present cards in the fixed order plan, minutes, internet, sms, services, others,
     * each but the last followed by ", ". A bill with only plan and internet yields "plano,
     * internet, " with the trailing separator kept, while a null bill or a bill with no cards
     * yields "".
     */
    public static String getListedCards(HomeBill homeBill) {
        if (homeBill == null)
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        if (homeBill.getPlan() != null) {
            stringBuilder.append("plano").append(", ");
        }
        if (homeBill.getVoice() != null) {
            stringBuilder.append("minutos").append(", ");
        }
        if (homeBill.getInternet() != null) {
            stringBuilder.append("internet").append(", ");
        }
        if (homeBill.getSms() != null) {
            stringBuilder.append("sms").append(", ");
        }
        if (homeBill.getServices() != null) {
            stringBuilder.append("serviços").append(", ");
        }
        if (homeBill.getOthers() != null) {
            stringBuilder.append("outros");
        }

        return stringBuilder.toString();
    }

    /**
     * Appends each present card's getTotal() in the same order as getListedCards; with only voice
     * and others present it gives the voice total, ", ", then the others total, with no trailing
     * separator because others comes last.
     */
    public static String getCardsValues(HomeBill homeBill) {
        if (homeBill == null)
            return "";

        StringBuilder stringBuilder = new StringBuilder();

        if (homeBill.getPlan() != null) {
            stringBuilder.append(homeBill.getPlan().getTotal()).append(", ");
        }

        if (homeBill.getVoice() != null) {
            stringBuilder.append(homeBill.getVoice().getTotal()).append(", ");
        }

        if (homeBill.getInternet() != null) {
            stringBuilder.append(homeBill.getInternet().getTotal()).append(", ");
        }

        if (homeBill.getSms() != null) {
            stringBuilder.append(homeBill.getSms().getTotal()).append(", ");
        }

        if (homeBill.getServices() != null) {
            stringBuilder.append(homeBill.getServices().getTotal()).append(", ");
        }

        if (homeBill.getOthers() != null) {
            stringBuilder.append(homeBill.getOthers().getTotal());
        }
        return stringBuilder.toString();
    }


    /**
     * Always reports tracking as enabled for this tracker.
     */
    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
