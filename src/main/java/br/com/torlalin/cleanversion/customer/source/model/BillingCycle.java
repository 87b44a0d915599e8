/*
 * Holds a billing cycle that Gson reads from the cycle_start, cycle_end and days_remaining keys;
 * only the start date and the days remaining have getters.
 */
package br.com.torlalin.cleanversion.customer.source.model;

import com.google.gson.annotations.SerializedName;

public class BillingCycle {

    @SerializedName("cycle_end")
    String cycleEnd;

    @SerializedName("cycle_start")
    String cycleStart;

    @SerializedName("days_remaining")
    Integer daysRemaining;

    public Integer getDaysRemaining() {
        return daysRemaining;
    }

    public String getCycleStart() {
        return cycleStart;
    }
}
