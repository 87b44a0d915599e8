/*
 * Base for offers that carry a one-shot and a recurring option. Both getProductId and getValue
 * read whichever option getPackage selects, which is the one-shot option when it is present and
 * the recurring one otherwise. Each returns null when neither option exists.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.io.Serializable;

public class PackagesBundle implements Serializable {
    private PackageTypeResponse oneshot;
    private PackageTypeResponse recurring;

    public PackageTypeResponse getOneShot() {
        return oneshot;
    }

    public PackageTypeResponse getRecurring() {
        return recurring;
    }

    public void setRecurring(PackageTypeResponse recurring) {
        this.recurring = recurring;
    }

    public void setOneshot(PackageTypeResponse oneshot) {
        this.oneshot = oneshot;
    }

    public String getProductId() {
        PackageTypeResponse packageTypeResponse = getPackage();

        if (packageTypeResponse != null) {
            // Concatenates sncode and then spcode with no separator, so sncode "12" and spcode
            // "34" give "1234".
            return packageTypeResponse.getSncode() + packageTypeResponse.getSpcode();
        }

        return null;
    }

    private PackageTypeResponse getPackage() {
        // Prefers the one-shot option, so a bundle that has both reports the one-shot price and
        // codes.
        return oneshot == null ? recurring : oneshot;
    }

    /**
     * Returns a boxed Float so that null can signal that neither option is present.
     */
    public Float getValue() {
        PackageTypeResponse packageTypeResponse = getPackage();

        if (packageTypeResponse != null) {
            return packageTypeResponse.getValue();
        }

        return null;
    }

}
