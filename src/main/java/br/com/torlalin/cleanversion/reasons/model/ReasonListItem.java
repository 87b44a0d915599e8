/*
 * Pairs a Reason with a checked flag for the selection list. The flag starts false, and no setter
 * replaces the wrapped reason after construction.
 */
package br.com.torlalin.cleanversion.reasons.model;

public class ReasonListItem {

    private boolean isChecked = false;

    private Reason reason;

    public ReasonListItem(Reason reason) {
        this.reason = reason;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Reason getReason() {
        return reason;
    }
}
