/*
 * Carries the ask_for_rating field read by Gson, and also serves as the request body when a rating
 * is declined.
 */
package br.com.torlalin.cleanversion.rating.v2.source;

import com.google.gson.annotations.SerializedName;

public class AskRating {

    public static final String NONE = "AskRating.type.none";
    public static final String TYPE_STORE= "AskRating.type.store";
    public static final String TYPE_INTERNAL = "AskRating.type.internal";

    @SerializedName("ask_for_rating")
    public String type;

    public AskRating(String type) {
        this.type = type;
    }

    public String getType() {
        // The raw values "internal" and "store" map to the prefixed constants. Null or anything
        // else, such as "Store" since the switch is case-sensitive, becomes NONE.
        if (type == null) {
            return NONE;
        }
        switch (type) {
            case "internal":
                return TYPE_INTERNAL;
            case "store": return TYPE_STORE;
            default: return NONE;
        }
    }
}
