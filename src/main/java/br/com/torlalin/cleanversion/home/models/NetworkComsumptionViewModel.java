/*
 * Holds a plan type with a voice plan and a data plan, all set once in the constructor with no
 * setters; nothing here checks that either plan carries the same type.
 */
package br.com.torlalin.cleanversion.home.models;

public class NetworkComsumptionViewModel {
    private int planType;
    private VoicePlan voicePlan;
    private DataPlan dataPlan;

    public NetworkComsumptionViewModel(int planType, VoicePlan voicePlan, DataPlan dataPlan) {
        this.planType = planType;
        this.voicePlan = voicePlan;
        this.dataPlan = dataPlan;
    }

    public int getPlanType() {
        return planType;
    }

    public VoicePlan getVoicePlan() {
        return voicePlan;
    }

    public DataPlan getDataPlan() {
        return dataPlan;
    }

}
