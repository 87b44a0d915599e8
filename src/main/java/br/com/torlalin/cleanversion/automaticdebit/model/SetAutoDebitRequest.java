/*
 * Carries the four bank account fields that set up automatic debit, serialized by Gson under the
 * keys in each @SerializedName.
 */
package br.com.torlalin.cleanversion.automaticdebit.model;

import com.google.gson.annotations.SerializedName;

/**
 * The bank account the automatic debit is set on. Setters return this so they can be chained.
 */
public class SetAutoDebitRequest {

    /**
     * Gson takes the key from the annotation, not the field name, so renaming a field keeps the
     * JSON unchanged. A field that is never set stays null.
     */
    @SerializedName("bankId")
    private String bankId;

    @SerializedName("agencyId")
    private String agencyId;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("accountDigit")
    private String accountDigit;

    public SetAutoDebitRequest setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public SetAutoDebitRequest setAgencyId(String agencyId) {
        this.agencyId = agencyId;
        return this;
    }

    public SetAutoDebitRequest setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public SetAutoDebitRequest setAccountDigit(String accountDigit) {
        this.accountDigit = accountDigit;
        return this;
    }
}
