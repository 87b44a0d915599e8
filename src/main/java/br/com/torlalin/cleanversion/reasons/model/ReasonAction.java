/*
 * Holds one ReasonActionEnum value, which stays null until setAction is called.
 */
package br.com.torlalin.cleanversion.reasons.model;

public class ReasonAction {

    private ReasonActionEnum action;

    public ReasonActionEnum getAction() {
        return action;
    }

    public void setAction(ReasonActionEnum action) {
        this.action = action;
    }

}
