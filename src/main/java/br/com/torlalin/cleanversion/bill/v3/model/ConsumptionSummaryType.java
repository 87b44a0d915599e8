/*
 * Whether a ConsumptionSummary groups usage by category or by phone line.
 */
package br.com.torlalin.cleanversion.bill.v3.model;

public enum ConsumptionSummaryType {

    CATEGORY,
    LINE
}
