/*
 * Enumerates the four package kinds. Each constant pairs a lowercase key from getValue, an
 * analytics label from getMixpanelProp and a string resource id from getTitle that names the type
 * on screen.
 */
package br.com.torlalin.cleanversion.extrapackages.value;

import br.com.torlalin.cleanversion.R;

import java.io.Serializable;

public enum PackageType implements Serializable {
    DATA("data", "Internet", R.string.extra_packages_select_type_internet),
    VOICE("voice", "Voz", R.string.extra_packages_select_type_voice),
    DDD("ddd", "LD", R.string.extra_packages_select_type_ddd),
    SMS("sms", "SMS", R.string.extra_packages_select_type_sms);



    private final String value;
    private final String mixpanelProp;
    private int title;

    /**
     * The Integer argument is unboxed into the int field, which is safe because every constant
     * passes an R.string id.
     */
    PackageType(String value, String mixpanelProp, Integer title) {
        this.value = value;
        this.mixpanelProp = mixpanelProp;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getMixpanelProp() {
        return mixpanelProp;
    }

    public int getTitle() {
        return title;
    }
}
