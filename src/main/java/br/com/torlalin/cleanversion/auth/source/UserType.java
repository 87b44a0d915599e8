package br.com.torlalin.cleanversion.auth.source;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of customer behind a line: person (PF), company administrator (PJ_ADMIN) or company user
 * (PJ_DEFAULT). The description is the value the server sends and the session stores.
 */
public enum UserType {
    @SerializedName("PF")
    PF("PF"),
    @SerializedName("PJ_ADMIN")
    PJ_ADMIN("PJ_ADMIN"),
    @SerializedName("PJ_DEFAULT")
    PJ_DEFAULT("PJ_DEFAULT"),
    @SerializedName("UNKNOWN")
    UNKNOWN("");

    private final String description;

    UserType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads back a stored description; null, empty or unknown values give UNKNOWN.
     */
    public static UserType valueFrom(String description) {
        if (description != null) {
            for (UserType type : values()) {
                if (type.description.equalsIgnoreCase(description)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
