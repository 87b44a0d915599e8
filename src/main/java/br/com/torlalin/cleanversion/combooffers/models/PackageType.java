/*
 * The four package kinds. Each carries a lowercase value string, a label read through
 * getMixpanelProp and a string resource id for its title, so callers can move between the enum and
 * those forms.
 */
package br.com.torlalin.cleanversion.combooffers.models;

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
     * The title arrives as an Integer and is unboxed into the int field.
     */
    PackageType(String value, String mixpanelProp, Integer title){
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

    /**
     * A string resource id such as R.string.extra_packages_select_type_internet, not the text
     * itself.
     */
    public int getTitle() {
        return title;
    }
}
