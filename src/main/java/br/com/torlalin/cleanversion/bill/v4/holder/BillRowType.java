/*
 * Place of a row within its group. BillHolder shapes FIRST, LAST and UNIQUE rows specially, and
 * treats all other values as middle rows.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

public enum BillRowType {
    HEADER,
    FIRST,
    LAST,
    MIDDLE,
    UNIQUE,
    UNDEFINED
}
