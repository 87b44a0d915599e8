/*
 * Pairs a display descriptor with the category key it stands for, as built by the voice filter's
 * keyCategories(); it has no setters.
 */
package br.com.torlalin.cleanversion.bill.v4.filter;

public class FilterKey {

    private String descriptor;
    private String key;

    public FilterKey(final String descriptor, final String key) {
        this.descriptor = descriptor;
        this.key = key;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getKey() {
        return key;
    }
}
