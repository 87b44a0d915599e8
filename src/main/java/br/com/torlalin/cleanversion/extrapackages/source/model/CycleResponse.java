/*
 * Gson model of a cycle, holding the start, end and next-start dates as strings plus a count of
 * remaining days. isEmpty reports a cycle as empty when any of the three strings is empty.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CycleResponse implements Serializable {

    @SerializedName("cycle_start")
    private String cycleStart;

    @SerializedName("cycle_end")
    private String cycleEnd;

    @SerializedName("next_cycle_start")
    private String nextCycleStart;

    @SerializedName("days_remaining")
    private int daysRemaining;

    public String getCycleStart() {
        return cycleStart;
    }

    public String getCycleEnd() {
        return cycleEnd;
    }

    public String getNextCycleStart() {
        return nextCycleStart;
    }

    /**
     * Each of the three fields must be present, because isEmpty is called on each string directly.
     */
    public boolean isEmpty() {
        return getCycleStart().isEmpty() || getCycleEnd().isEmpty() || getNextCycleStart().isEmpty();
    }
}
