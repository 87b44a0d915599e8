/*
 * Voice package categories; Gson maps JSON strings such as VOZ_LOCAL to LOCAL.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

import com.google.gson.annotations.SerializedName;

public enum VoicePackageType {
    @SerializedName("VOZ_LOCAL")
    LOCAL,
    @SerializedName("DDD")
    DDD,
    @SerializedName("DDI")
    DDI,
    @SerializedName("ROAMING")
    ROAMING
}
