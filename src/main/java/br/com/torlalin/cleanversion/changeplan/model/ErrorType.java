/*
 * Maps error type strings to enum constants, and pairs each constant with a drawable resource to
 * show as its icon.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import br.com.torlalin.cleanversion.R;

public enum ErrorType {

    OPEN_INVOICE_ERROR("unavailable_pending_invoice", R.drawable.ic_roamingnacional_ash),
    ALERT("alert", R.drawable.art_alerta),
    UNAVAILABLE("unavailable",  R.drawable.ic_roamingnacional_ash),
    NEW_USER("new_user",  R.drawable.ic_roamingnacional_ash),
    ART_ALERT("art_alerta", R.drawable.ic_roamingnacional_ash),
    UNRECOGNIZED(null,  R.drawable.ic_roamingnacional_ash);


    private final String value;
    private final int icon;

    ErrorType(String value, int iconID) {
        this.value = value;
        this.icon = iconID;
    }

    public String getValue() {
        return value;
    }

    /**
     * Checks every constant in turn, so a null or unmatched value such as "foo" falls through to
     * UNRECOGNIZED, whose own null value can never match because the null check comes first.
     */
    public static ErrorType getType(String value) {
        for (ErrorType type : ErrorType.values()) {
            if (value != null && value.equals(type.getValue())) {
                return type;
            }
        }
        return ErrorType.UNRECOGNIZED;
    }

    public int getIcon(){
        return this.icon;
    }

}
