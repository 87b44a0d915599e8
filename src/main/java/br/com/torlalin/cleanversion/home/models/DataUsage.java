/*
 * Pairs a BasePlan plan-type constant with the DataPlan built for it; DataUsagePresenter creates
 * one from real-time consumption data.
 */
package br.com.torlalin.cleanversion.home.models;

public class DataUsage {
    private int planType;
    private DataPlan dataPlan;

    public DataUsage(int planType, DataPlan dataPlan) {
        this.planType = planType;
        this.dataPlan = dataPlan;
    }

    public int getPlanType() {
        return planType;
    }

    public DataPlan getDataPlan() {
        return dataPlan;
    }
}
