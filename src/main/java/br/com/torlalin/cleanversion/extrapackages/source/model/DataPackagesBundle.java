/*
 * Data offer that adds the amount and unit strings to the one-shot and recurring pair from
 * PackagesBundle.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.io.Serializable;

public class DataPackagesBundle extends PackagesBundle implements Serializable {

    private String amount;

    private String unit;

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

}
