/*
 * String reason codes for an extra that cannot be applied.
 */
package br.com.torlalin.cleanversion.combooffers.models;

public class NonApplicableType {
    public static final String LIMIT_EXCEEDED = "LIMIT_EXCEEDED";
    public static final String ONE_HOUR_ALERT = "ONE_HOUR_ALERT";
}
