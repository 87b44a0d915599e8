package br.com.torlalin.cleanversion.automaticdebit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outcome of a request to set automatic debit: a success flag and the reasons it was refused.
 */
public class AutoDebitResult {
    public enum ErrorReason {
        INVALID_BANK_AGENCY,
        REJECTED_BY_SERVER,
        INVALID_ACCOUNT_VERIFY_DIGIT
    }

    /**
     * Maps JSON "set" to a boxed Boolean, which may be null; the form presenter treats null the
     * same as false.
     */
    @SerializedName("set")
    private Boolean success;

    /**
     * Gson matches each entry to an ErrorReason by constant name.
     */
    private List<ErrorReason> reason;

    public Boolean getSuccess() {
        return success;
    }

    public List<ErrorReason> getReason() {
        return reason;
    }
}
