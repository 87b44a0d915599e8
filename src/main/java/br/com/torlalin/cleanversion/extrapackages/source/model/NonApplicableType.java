/*
 * String constants for two non-applicable reasons, ONE_HOUR_ALERT and LIMIT_EXCEEDED.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

public class NonApplicableType {

    public static final String ONE_HOUR_ALERT = "ONE_HOUR_ALERT";
    public static final String LIMIT_EXCEEDED = "LIMIT_EXCEEDED";

}
