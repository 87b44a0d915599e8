/*
 * Names and values for credit-card payment analytics events: the feature name, one event name,
 * property keys and origin values.
 */
package br.com.torlalin.cleanversion.creditcard.analytics;

public interface CreditCardPaymentAnalytics {
    /**
     * The %s is meant to be filled with String.format to produce a feature name.
     */
    String FEATURE = "CreditCardPayment_%s";
    String EVENT_BILLING_PAYMENT_BARCODE_COPY_BUTTON_TAP = "BillingPayment: BarcodeCopyButton Tap";

    String PROPERTY_ORIGIN = "origin";
    String PROPERTY_BILL_VALUE = "billValue";
    String PROPERTY_BILL_DUE_DATE = "billDueDate";
    String PROPERTY_BILL_STATUS = "billStatus";

    String ORIGIN_PAY_BILL_HOME_SCREEN = "PayBillHomeScreen";
    String ORIGIN_PAYMENT_OPTIONS_SCREEN = "PaymentOptionsScreen";
}
