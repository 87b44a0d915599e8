/*
 * Lets a holder fill in its views for a given list position.
 */
package br.com.torlalin.cleanversion.bill.v4.holder;

public interface HolderTabBinder {
    void bindValues(int position);
}
