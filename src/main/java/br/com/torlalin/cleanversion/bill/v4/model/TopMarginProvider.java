/*
 * Single-method source of a top margin value; EmptyTopMarginProvider supplies zero.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

public interface TopMarginProvider {
    int getTopMargin();
}
