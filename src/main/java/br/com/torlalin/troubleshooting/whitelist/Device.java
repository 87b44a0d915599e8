package br.com.torlalin.troubleshooting.whitelist;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the healing whitelist. An entry without a model covers every model of its
 * manufacturer.
 */
public class Device {

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
