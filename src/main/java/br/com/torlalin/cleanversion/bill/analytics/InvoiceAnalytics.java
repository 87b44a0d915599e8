/*
 * Supplies the event names and property keys for invoice and billing taps, and builds on
 * BaseAnalytics, which receives the context and, optionally, an injected AnalyticsInteractor.
 * Tracking is reported as enabled with no condition.
 */
package br.com.torlalin.cleanversion.bill.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class InvoiceAnalytics extends BaseAnalytics {

    public static final String TRUSTFUL_REACTIVATION_BUTTON =  "Invoice: TrustfulReactivationButton Tap";

    public static final String REPORT_PAYMENT_BUTTON_TAP =  "Billing: InformPaymentButton Tap";

    public static final String REPORT_PAYMENT_RECEIPT_EMAIL_TAP =  "Billing: InformPaymentReceiptButton Tap";

    public static final String RESEND_INVOICE_BUTTON = "Invoice: ResendInvoiceButton Tap";

    public static final String MORE_OPTIONS_BUTTON = "Invoice: MoreOptionsButton Tap";

    public static final String NEGOTIATION_BUTTON = "Invoice: NegotiationButton Tap";


    /**
     * These plain property keys carry none of the "Invoice: " or "Billing: " prefixes that the tap
     * event names above use.
     */
    public static final String PROPERTY_BILL_DUE_DATE = "billDueDate";
    public static final String PROPERTY_BILL_STATUS = "billStatus";
    public static final String PROPERTY_BILL_VALUE = "billValue";


    private static final String TAG = "Invoice: ";

    public InvoiceAnalytics( @NonNull Context context) {
        super(context);
    }

    /**
     * Lets a caller supply its own AnalyticsInteractor instead of leaving that to what the
     * single-argument BaseAnalytics constructor sets up.
     */
    public InvoiceAnalytics( @NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor ) {
        super( context, analyticsInteractor );
    }

    /**
     * Returns true unconditionally, so this subclass never turns tracking off through this hook.
     */
    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

}
