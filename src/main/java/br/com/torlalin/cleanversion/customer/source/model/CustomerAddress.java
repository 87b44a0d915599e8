/*
 * Adds a display formatter to the inherited address fields.
 */
package br.com.torlalin.cleanversion.customer.source.model;

import br.com.torlalin.cleanversion.util.StringUtils;

public class CustomerAddress extends Address {

    /**
     * Appends each part only when StringUtils.isNotNullOrEmpty accepts it, and each part carries
     * its own leading separator. For example, street "Rua A", number "10", district "Centro", city
     * "Recife", state "PE" and zip "50000-000" give "Rua A, 10\nCentro\nRecife - PE\n50000-000".
     * With no street the result starts with ", 10", and with every part rejected it is "".
     */
    public String getFullAddress() {
        String full_address = "";
        if (StringUtils.isNotNullOrEmpty(street)) {
            full_address += street;
        }
        if (StringUtils.isNotNullOrEmpty(number)) {
            full_address += ", " + number;
        }
        if (StringUtils.isNotNullOrEmpty(district)) {
            full_address += "\n" + district;
        }
        if (StringUtils.isNotNullOrEmpty(city)) {
            full_address += "\n" + city;
        }
        if (StringUtils.isNotNullOrEmpty(state)) {
            full_address += " - " + state;
        }
        if (StringUtils.isNotNullOrEmpty(zip)) {
            full_address += "\n" + zip;
        }
        return full_address;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public void setStreet(String street) {
        this.street = street;
    }
}
