/*
 * Holds a bill total and its BillEntryValue lines; no code here assigns either field.
 */
package br.com.torlalin.cleanversion.bill.v3.model;

import java.util.List;

public class BillValues {

    private Float value;
    private List<BillEntryValue> items;

    public Float getValue() {

        return value;
    }

    public List<BillEntryValue> getItems() {

        return items;
    }
}
