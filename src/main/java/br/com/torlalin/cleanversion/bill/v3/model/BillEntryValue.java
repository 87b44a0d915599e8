/*
 * A named bill line with a nullable value. getAbsoluteValueFormated formats the magnitude, so
 * -12.5 and 12.5 render alike and null renders as zero.
 */
package br.com.torlalin.cleanversion.bill.v3.model;

import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;

public class BillEntryValue {

    private String name;
    private Float value;

    public String getName() {

        return name;
    }

    public Float getValue() {

        return value;
    }

    public String getAbsoluteValueFormated() {

        return value == null
               ? PriceUtils.formatValueToText(0.0f)
               : PriceUtils.formatValueToText(Math.abs(value));
    }
}
