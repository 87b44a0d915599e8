package br.com.torlalin.cleanversion.creditcard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a card payment: whether it went through, and the transaction it made.
 */
public class CreditCardPaymentResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("transactionId")
    private String transactionId;

    public boolean isSucceed() {
        return succeed;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
