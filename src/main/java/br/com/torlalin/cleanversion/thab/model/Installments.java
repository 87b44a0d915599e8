/*
 * Serializable pair of long counts, an installment number and a quantity, each zero until set.
 */
package br.com.torlalin.cleanversion.thab.model;

import java.io.Serializable;

public class Installments implements Serializable {
    private long number;
    private long quantity;

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
