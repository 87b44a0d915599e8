/*
 * Property keys for Appboy events, covering bill dates, contract id, payment method and
 * transaction id. It also holds a product id string and the currency code USD.
 */
package br.com.torlalin.cleanversion.appboy;

public class AppBoyPropertyKeys {

    public static final String VALUE = "value";
    public static final String CONTRACT_ID = "contract_ID";
    public static final String BILL_DUE_DATE = "billDueDate";
    public static final String BILL_CYCLE_START_DATE = "billCycleStartDate";
    public static final String BILL_CYCLE_END_DATE = "billCycleEndDate";

    public static final String PAYMENT_METHOD = "paymentMethod";
    public static final String TRANSACTION_ID = "transactionId";

    public static final String EVENT_PRODUCT_ID = "bill_payment";
    public static final String EVENT_CURRENCY_CODE = "USD";
}
