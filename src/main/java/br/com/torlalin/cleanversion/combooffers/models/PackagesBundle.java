/*
 * Base model for a package offer: amount and unit strings, one-shot and recurring price options
 * and a service list. The product id and price come from the one-shot option when present,
 * otherwise from the recurring one.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackagesBundle implements Serializable {
    private String amount;

    private String unit;

    private PackageTypeResponse oneshot;

    private PackageTypeResponse recurring;

    private List<String> service;

    /**
     * Starts with an empty list, so getService returns a list rather than null when nothing
     * replaces it.
     */
    public PackagesBundle(){
        service = new ArrayList<>();
    }

    public PackageTypeResponse getOneShot() {
        return oneshot;
    }

    public PackageTypeResponse getRecurring() {
        return recurring;
    }


    public void setRecurring( PackageTypeResponse recurring ) {
        this.recurring = recurring;
    }

    public void setOneshot( PackageTypeResponse oneshot ) {
        this.oneshot = oneshot;
    }

    /**
     * Joins the two codes with no separator, e.g. sncode "12" and spcode "34" give "1234"; returns
     * null when neither option is set.
     */
    public String getProductId() {
        PackageTypeResponse packageInfo = getPackage();
        return packageInfo != null ? packageInfo.getSncode() + packageInfo.getSpcode() : null;
    }

    /**
     * The one-shot option takes precedence whenever it is non-null, even if a recurring option
     * also exists.
     */
    private PackageTypeResponse getPackage() {
        return oneshot == null ? recurring : oneshot;
    }

    /**
     * Returns a boxed Float so that null can signal that neither option is set; otherwise the
     * chosen option's float is autoboxed.
     */
    public Float getValue(){
        PackageTypeResponse packageInfo = getPackage();
        return packageInfo != null ? packageInfo.getValue() : null;
    }

    public String getUnit() {
        return unit;
    }

    public String getAmount() {
        return amount;
    }

    public List<String> getService() {
        return service;
    }
}
