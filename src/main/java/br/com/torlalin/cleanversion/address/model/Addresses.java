/*
 * Gson model for the search response, where the JSON "addresses" array becomes a list of
 * ZipCodeAddress that stays null when the key is absent.
 */
package br.com.torlalin.cleanversion.address.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Addresses {

    @SerializedName("addresses")
    private List<ZipCodeAddress> zipCodeAddressList;

    public List<ZipCodeAddress> getZipCodeAddressList() {
        return zipCodeAddressList;
    }

    public void setZipCodeAddressList(List<ZipCodeAddress> zipCodeAddressList) {
        this.zipCodeAddressList = zipCodeAddressList;
    }

}
