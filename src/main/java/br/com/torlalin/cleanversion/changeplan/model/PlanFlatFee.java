/*
 * Holds the data for a flat fee offer, such as prices, period lengths and units, an internet
 * amount and service codes, and tracks whether the fee must be contracted with the next plan.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanFlatFee implements Serializable {

    private float finalPrice;
    private String snCode;
    private String spCode;

    private float price;
    private String progressionPeriod;
    private String progressionPeriodUnit;
    private String flatPeriod;
    private String flatPeriodUnit;
    private float internet;
    private String unitInternet;
    private NextPlanContractStatus nextPlanContractStatus;

    @SerializedName("isContracted")
    private boolean isContractedInLastPlan;

    /**
     * Falls back to isContracted from the JSON until a value is set. After
     * setMustBeContractedInNextPlan has run, the stored flag wins, so isContracted true followed
     * by a set to false returns false.
     */
    public boolean getMustBeContractedInNextPlan() {
        if (nextPlanContractStatus == null) {
            return isContractedInLastPlan;
        } else {
            return nextPlanContractStatus.mustBeContracted;
        }
    }
    /**
     * Creates the status holder only when it is first needed, so the first call moves the getter
     * off the JSON fallback.
     */
    public void setMustBeContractedInNextPlan(boolean mustBeContracted){
        if (nextPlanContractStatus == null) {
            nextPlanContractStatus = new NextPlanContractStatus();
        }
        nextPlanContractStatus.mustBeContracted = mustBeContracted;
    }

    public float getPrice() { return price; }

    public String getProgressionPeriod() { return progressionPeriod; }

    public String getProgressionPeriodUnit() { return progressionPeriodUnit; }

    public String getFlatPeriod() { return flatPeriod; }

    public String getFlatPeriodUnit() { return flatPeriodUnit; }

    public float getFinalPrice() { return finalPrice; }

    public float getInternet() { return internet; }

    public String getUnitInternet() { return unitInternet; }

    public boolean isContractedInLastPlan() { return isContractedInLastPlan; }

    public String getSnCode() { return snCode; }

    public String getSpCode() {
        return spCode;
    }

    /**
     * Non-static inner Serializable class that holds the override flag, which starts as false.
     */
    private class NextPlanContractStatus implements Serializable {
        private boolean mustBeContracted = false;
    }
}
