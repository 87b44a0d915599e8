/*
 * Defines event names and property keys for the home notification cards about overdue invoices and
 * suspended numbers. It is a BaseAnalytics subclass whose tracking is always on. Two constructors
 * are offered, and the second passes an AnalyticsInteractor through to the base class so a caller
 * can choose the interactor it uses.
 */
package br.com.torlalin.cleanversion.home.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class NotificationAnalytics extends BaseAnalytics {

    //Overdue Invoice
    public static final String NOTIFICATION_OVERDUE_INVOICE_CARD_VIEW = "Notification: OverdueInvoiceCard View";
    /**
     * Each overdue invoice event has the Notification: prefix and names one card action, ending in
     * View for the card or Tap for a button.
     */
    public static final String NOTIFICATION_OVERDUE_INVOICE_DISMISS_BUTTON = "Notification: OverdueInvoiceDismissButton Tap";
    public static final String NOTIFICATION_OVERDUE_INVOICE_COPY_BARCODE_BUTTON = "Notification: OverdueInvoiceCopyBarcodeButton Tap";
    public static final String NOTIFICATION_OVERDUE_INVOICE_NEGOTIATION_BUTTON = "Notification: OverdueInvoiceNegotiationButton Tap";
    public static final String NOTIFICATION_OVERDUE_INVOICE_RESEND_INVOICE_BUTTON = "Notification: OverdueInvoiceResendInvoiceButton Tap";
    public static final String NOTIFICATION_OVERDUE_INVOICE_OPEN_INVOICE_BUTTON = "Notification: OverdueInvoiceOpenInvoiceButton Tap";
    public static final String NOTIFICATION_OVERDUE_INVOICE_RESOLVE_BUTTON = "Notification: OverdueInvoiceResolveButton Tap";

    //Suspended number
    public static final String NOTIFICATION_SUSPENDED_NUMBER_CARD_VIEW = "Notification: SuspendedNumberCard View";
    /**
     * Each overdue invoice action has a suspended number counterpart here. The trustful
     * reactivation button is the one extra event with no overdue counterpart.
     */
    public static final String NOTIFICATION_SUSPENDED_NUMBER_NEGOTIATION_BUTTON = "Notification: SuspendedNumberNegotiationButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_TRUSTFUL_REACTIVATION_BUTTON = "Notification: SuspendedNumberTrustfulReactivationButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_OPEN_INVOICE_BUTTON = "Notification: SuspendedNumberOpenInvoiceButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_RESEND_INVOICE_BUTTON = "Notification: SuspendedNumberResendInvoiceButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_COPY_BARCODE_BUTTON = "Notification: SuspendedNumberCopyBarcodeButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_RESOLVE_BUTTON = "Notification: SuspendedNumberResolveButton Tap";
    public static final String NOTIFICATION_SUSPENDED_NUMBER_DISMISS_BUTTON= "Notification: SuspendedNumberDissmisButton Tap";

    /**
     * Matches the prefix shared by every event name in this class.
     */
    private static final String TAG = "Notification: ";

    /**
     * Property keys for the bill's due date and value, to be attached alongside the notification
     * events.
     */
    public static final String PROPERTY_BILL_DUE_DATE = "billDueDate";
    public static final String PROPERTY_BILL_VALUE = "billValue";

    public NotificationAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Lets the caller supply the AnalyticsInteractor that the base class receives, instead of
     * using the one-argument path.
     */
    public NotificationAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Tracking is enabled no matter which constructor built the instance.
        return true;
    }
}
