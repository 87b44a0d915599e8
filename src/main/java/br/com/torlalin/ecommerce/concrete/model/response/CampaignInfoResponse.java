package br.com.torlalin.ecommerce.concrete.model.response;

import com.google.gson.annotations.SerializedName;

public class CampaignInfoResponse {

    /**
     * Whether the line takes part in the campaign.
     */
    @SerializedName("able")
    private Boolean able;

    /**
     * Whether the campaign notice was already shown to the user.
     */
    @SerializedName("viewed")
    private boolean viewed;

    public Boolean getAble() {
        return able;
    }

    public boolean getViewed() {
        return viewed;
    }
}
