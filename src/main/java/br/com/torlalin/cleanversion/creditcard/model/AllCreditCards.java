/*
 * Wraps the card list in a JSON payload so that Gson can map it to and from typed responses.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCreditCards {

    /**
     * The JSON key is "cards", while the Java field has a different name.
     */
    @SerializedName("cards")
    private List<CreditCardResponse> creditCardResponses;

    public AllCreditCards(List<CreditCardResponse> creditCardResponses) {
        this.creditCardResponses = creditCardResponses;
    }

    public List<CreditCardResponse> getCreditCardResponses() {
        return creditCardResponses;
    }

    public void setCreditCardResponses(List<CreditCardResponse> creditCardResponses) {
        this.creditCardResponses = creditCardResponses;
    }

}
