/*
 * Gson-mapped billing cycle holding the start, end and next start as strings plus the days
 * remaining, with a check for whether any date is blank.
 */
package br.com.torlalin.cleanversion.combooffers.models;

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
     * Returns true as soon as any of the three date strings is empty, so a cycle with start and
     * end filled but an empty next start still counts as empty.
     */
    public boolean isEmpty(){
        return getCycleStart().isEmpty() || getCycleEnd().isEmpty() || getNextCycleStart().isEmpty();
    }
}
