package br.com.torlalin.troubleshooting.utils;

import android.os.Build;

/**
 * Device facts sent with the healing feedback.
 */
public class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** The Android release, e.g. "10". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Manufacturer and model, e.g. "samsung SM-G973F"; the model alone when it already names the maker. */
    public static String getModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model == null) {
            return manufacturer;
        }
        if (manufacturer == null || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
