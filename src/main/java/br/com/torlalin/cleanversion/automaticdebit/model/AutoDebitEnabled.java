/*
 * Gson model for the eligibility answer: the "status" flag says whether automatic debit can be
 * set, and "description" holds the text shown when it cannot.
 */
package br.com.torlalin.cleanversion.automaticdebit.model;

import com.google.gson.annotations.SerializedName;

public class AutoDebitEnabled {

    /**
     * Maps JSON "status". The class has a no-argument constructor, so a missing key leaves false.
     */
    @SerializedName("status")
    private boolean isAutoDebitEnabled = false;

    /**
     * A missing key leaves the empty string, not null.
     */
    @SerializedName("description")
    private String description = "";

    public boolean isAutoDebitEnabled() {
        return isAutoDebitEnabled;
    }

    public void setAutoDebitEnabled(boolean autoDebitEnabled) {
        isAutoDebitEnabled = autoDebitEnabled;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
