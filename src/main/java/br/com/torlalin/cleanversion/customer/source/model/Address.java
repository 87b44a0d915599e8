/*
 * Maps the customer's postal address from server JSON through Gson, with each field bound to its
 * JSON key by @SerializedName and a nested CanChange object that reports whether the address may
 * be changed. Only street has a setter; the other values are set only by parsing.
 */
package br.com.torlalin.cleanversion.customer.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * Postal address of the customer as the server sends it.
 */
public class Address {

    @SerializedName("street")
    protected String street;

    @SerializedName("number")
    protected String number;

    @SerializedName("district")
    protected String district;

    @SerializedName("city")
    protected String city;

    @SerializedName("state")
    protected String state;

    @SerializedName("zip")
    protected String zip;

    /**
     * Null when the JSON carries no can_change object.
     */
    @SerializedName("can_change")
    protected CanChange canChange;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public CanChange getCanChange() {
        return canChange;
    }

    /**
     * Whether the billing address may be changed now.
     */
    public static class CanChange {

        /**
         * Keeps Java's default false when the key is absent from the JSON.
         */
        @SerializedName("eligible")
        protected boolean eligible;

        public boolean isEligible() {
            return eligible;
        }
    }
}
