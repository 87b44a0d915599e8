/*
 * Wraps a list of PlanDetail entries under a result field, which stays null until setResult
 * assigns it.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import java.util.List;

public class ChangePlanExtraDetailsResponse {
    private List<PlanDetail> result;

    public List<PlanDetail> getResult() {
        return result;
    }

    public void setResult(List<PlanDetail> result) {
        this.result = result;
    }
}
