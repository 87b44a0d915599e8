/*
 * Gson fills the bonus from the "bonus" key, and a missing key leaves it null.
 */
package br.com.torlalin.ecommerce.concrete.model.response;

import com.google.gson.annotations.SerializedName;

public class BonusEarnedResponse {

    /**
     * MB earned in the campaign.
     */
    @SerializedName("bonus")
    private Float bonus;

    public Float getBonus() {
        return bonus;
    }
}
