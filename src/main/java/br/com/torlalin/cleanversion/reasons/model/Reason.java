package br.com.torlalin.cleanversion.reasons.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reason for asking for a second copy of the bill: one of the listed reasons, or one typed by
 * the user under the "others" code.
 */
public class Reason {

    private static final String OTHERS_CODE = "others";

    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCodeLikeOthers() {
        this.code = OTHERS_CODE;
    }

    public boolean isOthersReasons() {
        return OTHERS_CODE.equalsIgnoreCase(code);
    }
}
