package br.com.torlalin.cleanversion.automaticdebit.model;

/**
 * Read-only promotion data; the promo presenter divides discount by 100 before formatting it as
 * currency.
 */
public class Promotion {

    private int discount;
    private String duration;

    public Promotion() {
    }

    public int getDiscount() {
        return discount;
    }

    public String getDuration() {
        return duration;
    }
}
