/*
 * Carries whether a plan change is allowed, the current plan, the other plans on offer and an
 * optional error, and is Serializable so it can travel as one object.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangePlanEligible implements Serializable {
    private boolean eligible;
    private ArrayList<Plan> otherPlans;
    private Plan myPlan;
    private ChangePlanError error;

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public ArrayList<Plan> getOtherPlans() {
        return otherPlans;
    }

    public void setOtherPlans(ArrayList<Plan> otherPlans) {
        this.otherPlans = otherPlans;
    }

    public Plan getMyPlan() {
        return myPlan;
    }

    public void setMyPlan(Plan myPlan) {
        this.myPlan = myPlan;
    }

    public ChangePlanError getError() {
        return error;
    }

    public void setError(ChangePlanError error) {
        this.error = error;
    }

    /**
     * All four conditions must hold, so eligible true with a current plan but an empty otherPlans
     * list still returns false, because there is nothing to switch to.
     */
    public boolean isValidForPlanExchange() {
        return eligible && myPlan != null && otherPlans != null && !otherPlans.isEmpty();
    }
}
