/*
 * Adds to the base bundle a description, night and flex flags, and display helpers that join
 * amount and unit. The plan type label depends only on the flex flag.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import java.io.Serializable;

public class ExtraPackagesBundle extends PackagesBundle implements Serializable {
    /**
     * Labels returned by getPlanTypeDescription.
     */
    public static final String PLAN_DESCRIPTION_FLEX = "FLEX";
    public static final String PLAN_DESCRIPTION_REGULAR = "REGULAR";

    private String description;
    private boolean isNightPackage;
    private boolean isFlexPackage;

    public String getDescription() {
        return description;
    }

    /**
     * For example, "%s extra" with amount "500" and unit "MB" gives "500MB extra".
     */
    public String getDescriptionFormatted(String format) {
        // The amount and unit are joined before formatting, so the format string needs exactly one
        // %s placeholder.
        return String.format(format, getAmount() + getUnit());
    }

    /**
     * Plain concatenation with no separator, e.g. amount "2" and unit "GB" give "2GB".
     */
    public String getAmountFormatted(){
        return getAmount() + getUnit();
    }

    public boolean isNightPackage() {
        return isNightPackage;
    }

    public void setNightPackage(boolean nightPackage) {
        isNightPackage = nightPackage;
    }

    public boolean isFlexPackage() {
        return isFlexPackage;
    }

    public void setFlexPackages(boolean flexPackages) {
        isFlexPackage = flexPackages;
    }

    /**
     * Only the flex flag is checked, so a night package without the flex flag is labelled REGULAR.
     */
    public String getPlanTypeDescription() {
        if(isFlexPackage()) {
            return PLAN_DESCRIPTION_FLEX;
        }
        return PLAN_DESCRIPTION_REGULAR;
    }
}
