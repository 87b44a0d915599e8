/*
 * Gson model mapping the JSON field canrate to the string canRate.
 */
package br.com.torlalin.cleanversion.rating.source;

import com.google.gson.annotations.SerializedName;

public class CanRate {

    @SerializedName("canrate")
    public String canRate;

}
