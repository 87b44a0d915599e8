/*
 * Top margin provider that always returns a margin of zero.
 */
package br.com.torlalin.cleanversion.bill.v4.model;

public class EmptyTopMarginProvider implements TopMarginProvider {
    @Override
    public int getTopMargin() {
        return 0;
    }
}
