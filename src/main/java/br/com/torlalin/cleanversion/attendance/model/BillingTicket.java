/*
 * A mutable holder with no validation, in which every field, the amount included, is a String that
 * stays null until set.
 */
package br.com.torlalin.cleanversion.attendance.model;

/**
 * A bill contestation as the user fills it in, sent as a support ticket.
 */
public class BillingTicket {

    private String email;
    private String description;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String value;
    private String billingReference;
    /**
     * The line number is text as well, so formatting such as leading zeros is kept as given.
     */
    private String lineNumber;
    private String cause;
    /**
     * Unlike the other fields, the contract id identifies the customer's contract rather than
     * describing the contestation.
     */
    private String contractId;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBillingReference() {
        return billingReference;
    }

    public void setBillingReference(String billingReference) {
        this.billingReference = billingReference;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
