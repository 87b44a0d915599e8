/*
 * Gson model for a plan comparison, holding core, data and extras option lists.
 */
package br.com.torlalin.cleanversion.plan.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChangePlanCoreCompare {

    @SerializedName("core")
    private ArrayList<Option> planCore;

    @SerializedName("data")
    private ArrayList<Option> planData;

    @SerializedName("extras")
    private ArrayList<Option> planExtras;

    /**
     * Returns a new empty list when the JSON had no core field, so callers can iterate without a
     * null check. getPlanData has no such fallback and may return null.
     */
    public ArrayList<Option> getPlanCore() {
        return this.planCore == null ? new ArrayList<>() : this.planCore;
    }

    public ArrayList<Option> getPlanData() {
        return this.planData;
    }
}
