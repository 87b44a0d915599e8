/*
 * Gson-mapped answer on whether an extra can be applied: a flag, a reason string, and three long
 * timestamps from non_applicable_until, last_buy and system_time. Absent numeric keys stay 0.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import com.google.gson.annotations.SerializedName;

public class PickExtraResponse {
    private boolean applicable;

    /**
     * Read from the reason key as plain text.
     */
    @SerializedName("reason")
    private String errorReason;

    @SerializedName("non_applicable_until")
    private long timerDeadline;

    @SerializedName("last_buy")
    private long lastBuy;

    @SerializedName("system_time")
    private long systemTime;


    public boolean isApplicable() {
        return applicable;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public long getTimerDeadline() {
        return timerDeadline;
    }

    public long getLastBuy() {
        return lastBuy;
    }

    public long getSystemTime() {
        return systemTime;
    }
}
