package br.com.torlalin.cleanversion.bonus.source;

/**
 * A redeemed bonus: its value and unit (e.g. 10 and "GB").
 */
public class Bonus {

    private int value;
    private String suffix;

    public Bonus() {
    }

    public int getValue() {
        return value;
    }

    public String getSuffix() {
        return suffix;
    }
}
