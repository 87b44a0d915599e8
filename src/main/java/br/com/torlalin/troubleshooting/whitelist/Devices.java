/*
 * Gson maps the "devices" array to this list; an absent key leaves it null.
 */
package br.com.torlalin.troubleshooting.whitelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the healing_whitelist raw resource.
 */
public class Devices {

    @SerializedName("devices")
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }
}
