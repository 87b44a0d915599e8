/*
 * Gson model for the opt-in reply; active stays null when the field is missing.
 */
package br.com.torlalin.cleanversion.whatsapp.repositories.responses;

import com.google.gson.annotations.SerializedName;

public class OptinResponse {

    @SerializedName("active")
    public Boolean active;
}
