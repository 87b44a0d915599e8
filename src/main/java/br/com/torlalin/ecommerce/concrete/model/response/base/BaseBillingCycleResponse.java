package br.com.torlalin.ecommerce.concrete.model.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A billing cycle: its code, the due day and the days the cycle starts and ends.
 */
public class BaseBillingCycleResponse implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("day")
    private String day;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    public String getCode() {
        return code;
    }

    public String getDay() {
        return day;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
