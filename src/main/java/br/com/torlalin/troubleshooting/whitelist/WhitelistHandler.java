package br.com.torlalin.troubleshooting.whitelist;

import android.os.Build;

import br.com.torlalin.troubleshooting.TroubleshootingContext;

import java.util.List;

/**
 * Tells whether this device is one of those the self-healing checks are meant for.
 */
public class WhitelistHandler {

    private WhitelistHandler() {
    }

    /**
     * True when an entry of the whitelist names this device's manufacturer and either names no
     * model or this device's model, both ignoring case. Without a loaded whitelist no device is
     * listed.
     */
    public static boolean isDeviceWhiteListed() {
        List<Device> whiteList = TroubleshootingContext.getWhiteList();
        if (whiteList == null) {
            return false;
        }
        for (Device device : whiteList) {
            if (device.getManufacturer() != null && device.getManufacturer().equalsIgnoreCase(Build.MANUFACTURER)
                    && (device.getModel() == null || device.getModel().isEmpty()
                    || device.getModel().equalsIgnoreCase(Build.MODEL))) {
                return true;
            }
        }
        return false;
    }
}
