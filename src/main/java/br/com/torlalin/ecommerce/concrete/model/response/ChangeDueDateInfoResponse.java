/*
 * Carries the due-date change options that Gson maps from the JSON keys: the current cycle, the
 * allowed cycles, whether a change is allowed and, if not, why. It is Serializable so it can
 * travel inside an Intent or Bundle, which holds only if BaseBillingCycleResponse and the list's
 * implementation are serializable too.
 */
package br.com.torlalin.ecommerce.concrete.model.response;

import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChangeDueDateInfoResponse implements Serializable {

    @SerializedName("currentDueDate")
    private BaseBillingCycleResponse currentDueDate;

    /**
     * Boxed, so it is null when the reply leaves it out; callers must check before unboxing.
     */
    @SerializedName("nextPossibleChange")
    private Long nextPossibleChange;

    @SerializedName("cantChangeReason")
    private ChangePossiblity cantChangeReason;

    @SerializedName("dueDates")
    private List<BaseBillingCycleResponse> dueDates;

    @SerializedName("lastChange")
    private Long lastChange;

    @SerializedName("canChange")
    private Boolean canChange;

    public ChangePossiblity getCantChangeReason() {
        return cantChangeReason;
    }

    public void setCantChangeReason(ChangePossiblity cantChangeReason) {
        this.cantChangeReason = cantChangeReason;
    }

    public BaseBillingCycleResponse getCurrentDueDate() {
        return currentDueDate;
    }

    public void setCurrentDueDate(BaseBillingCycleResponse currentDueDate) {
        this.currentDueDate = currentDueDate;
    }

    public Long getNextPossibleChange() {
        return nextPossibleChange;
    }

    public void setNextPossibleChange(Long nextPossibleChange) {
        this.nextPossibleChange = nextPossibleChange;
    }

    public List<BaseBillingCycleResponse> getDueDates() {
        return dueDates;
    }

    public void setDueDates(List<BaseBillingCycleResponse> dueDates) {
        this.dueDates = dueDates;
    }

    public Long getLastChange() {
        return lastChange;
    }

    public void setLastChange(Long lastChange) {
        this.lastChange = lastChange;
    }

    public Boolean getCanChange() {
        return canChange;
    }

    public void setCanChange(Boolean canChange) {
        this.canChange = canChange;
    }

    /**
     * Gson matches the JSON string to a constant by its exact name; a string that matches none
     * yields null, as does a missing key.
     */
    public enum ChangePossiblity {
        OUT_OF_RANGE,
        BLOCKED,
        INVALID_PLAN
    }

}
