/*
 * Price and identifying codes of a single one-shot or recurring package option; getFormattedValue
 * renders the float value with a caller-supplied format.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.io.Serializable;

public class PackageTypeResponse implements Serializable {
    private float value;
    private String sncode;
    private String spcode;

    public float getValue() {
        return value;
    }

    public String getSncode() {
        return sncode;
    }

    public String getSpcode() {
        return spcode;
    }

    public String getFormattedValue(String format) {
        // String.format uses the default locale, so for example "%.2f" with 9.9 gives "9.90" or
        // "9,90" depending on the device.
        return String.format(format, getValue());
    }

}
