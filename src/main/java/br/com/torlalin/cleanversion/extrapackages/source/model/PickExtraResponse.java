/*
 * Gson model shared by the applicability responses. It holds whether a package can be bought now,
 * the reason when it cannot, and the three timestamps non_applicable_until, last_buy and
 * system_time as longs.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import com.google.gson.annotations.SerializedName;

public class PickExtraResponse {
    /**
     * Has no SerializedName annotation, so Gson reads the JSON key "applicable".
     */
    private boolean applicable;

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
