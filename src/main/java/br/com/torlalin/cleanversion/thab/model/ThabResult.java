/*
 * Response model of the thab request: four flags plus the thab itself, which stays null unless
 * set.
 */
package br.com.torlalin.cleanversion.thab.model;

public class ThabResult {
    private boolean hasThab;
    private boolean hasOpenInvoice;
    private boolean hasInvoice;
    private boolean hasOpenThab;
    private Thab thab;

    public boolean getHasThab() {
        return hasThab;
    }

    public void setHasThab(boolean hasThab) {
        this.hasThab = hasThab;
    }

    public boolean getHasOpenInvoice() {
        return hasOpenInvoice;
    }

    public void setHasOpenInvoice(boolean hasOpenInvoice) {
        this.hasOpenInvoice = hasOpenInvoice;
    }

    public boolean getHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public boolean getHasOpenThab() {
        return hasOpenThab;
    }

    public void setHasOpenThab(boolean hasOpenThab) {
        this.hasOpenThab = hasOpenThab;
    }

    public Thab getThab() {
        return thab;
    }

    public void setThab(Thab thab) {
        this.thab = thab;
    }

    /**
     * True only when an invoice exists and hasThab and hasOpenThab are not both true;
     * hasOpenInvoice plays no part. For example, an invoice with an open thab gives false, and an
     * invoice without one gives true.
     */
    public boolean shouldShowInvoice() {
        return hasInvoice && (!hasOpenThab || !hasThab);
    }
}
