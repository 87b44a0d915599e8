/*
 * Payment methods, each tied to a string resource id for its label; name lookups return a default
 * instead of throwing on unknown names.
 */
package br.com.torlalin.cleanversion.bill.model;

import br.com.torlalin.cleanversion.R;

public enum PaymentMethodStatusEnum {

    BANKSLIP(R.string.bankslip_payment_method_status),
    DEBIT(R.string.debit_payment_method_status),
    CREDIT(R.string.credit_card_payment_method_status);

    private int paymentMethodStatus;

    PaymentMethodStatusEnum(int paymentMethodStatus) {
        this.paymentMethodStatus = paymentMethodStatus;
    }

    public int getPaymentMethodStatus() {
        return paymentMethodStatus;
    }

    public static PaymentMethodStatusEnum findWithDefault(String name, PaymentMethodStatusEnum defaultStatus) {
        try{
            // valueOf is case-sensitive, so "debit" falls back to the default; a null name throws
            // NullPointerException, which this catch does not handle.
            return PaymentMethodStatusEnum.valueOf(name);
        }
        catch (IllegalArgumentException e) {
            return defaultStatus;
        }
    }

    public static PaymentMethodStatusEnum find(String name) {
        return findWithDefault(name, BANKSLIP);
    }
}
