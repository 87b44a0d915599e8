/*
 * Extra offer that adds a description to PackagesBundle and a night flag, which can be read from
 * JSON or set later by callers.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.io.Serializable;

public class ExtraPackagesBundle extends PackagesBundle implements Serializable {

    private String description;

    private boolean isNightPackage;

    public String getDescription() {
        return description;
    }

    public boolean isNightPackage() {
        return isNightPackage;
    }

    public void setNightPackage(boolean nightPackage) {
        this.isNightPackage = nightPackage;
    }
}
