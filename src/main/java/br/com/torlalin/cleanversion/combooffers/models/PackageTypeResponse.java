/*
 * Price and code pair for one purchase option: a float value plus the sncode and spcode strings.
 */
package br.com.torlalin.cleanversion.combooffers.models;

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

    /**
     * For example, the format "%.2f" with a value of 9.9 gives "9.90", using the default locale's
     * decimal separator.
     */
    public String getFormattedValue( String format ) {
        return String.format( format, getValue() );
    }

}
