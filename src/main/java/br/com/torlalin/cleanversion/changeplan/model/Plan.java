/*
 * Models a phone plan with an id, a data allowance, a voice amount, price text, a detail list,
 * loyalty text and an optional flat fee, which Gson fills from the JSON keys given where the
 * fields are annotated. It moves between Android components as a Parcelable, writing and reading
 * its fields in one fixed order, and is also Serializable. hasUnlimitedVoice reads the voice
 * value, and getAnalyticsDescription hands the plan to PlanAnalyticsDescription to build a text
 * summary.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Plan implements Parcelable, Serializable {

    private static final String UNLIMITED_VOICE_PLAN_VALUE  = "0";
    private static final String UNLIMITED_VOICE_PLAN_STRING = "Ilimitada";

    /**
     * This field has no annotation, so Gson uses the field name id, and with no setter the value
     * only arrives through JSON or a Parcel.
     */
    private int id;

    @SerializedName("internet")
    private Internet internet;
    @SerializedName("voz")
    private String voiceValue;
    @SerializedName("valor")
    private String planValue;
    @SerializedName("details")
    private List<PlanDetail> planDetails;
    @SerializedName("loyalty")
    private String loyalty;
    @SerializedName("flatFee")
    private PlanFlatFee flatFee;

    // Getters.

    public int getId() {
        return id;
    }

    public Internet getInternet() {
        return internet;
    }

    public String getVoiceValue() {
        return voiceValue;
    }

    public String getPlanValue() {
        return planValue;
    }

    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }

    public String getLoyalty() {
        return loyalty;
    }

    // Setters.

    public void setInternet(Internet internet) {
        this.internet = internet;
    }

    public void setVoiceValue(String voiceValue) {
        this.voiceValue = voiceValue;
    }

    public void setPlanValue(String planValue) {
        this.planValue = planValue;
    }

    public void setPlanDetails(List<PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public void setLoyalty(String loyalty) {
        this.loyalty = loyalty;
    }

    public PlanFlatFee getFlatFee() {
        return flatFee;
    }

    /**
     * Counts either the word Ilimitada or the value 0 as unlimited, ignoring case, so a voz of
     * "ILIMITADA" or "0" returns true while "100" or null returns false.
     */
    public boolean hasUnlimitedVoice() {
        return UNLIMITED_VOICE_PLAN_STRING.equalsIgnoreCase(getVoiceValue())
                || UNLIMITED_VOICE_PLAN_VALUE.equalsIgnoreCase(getVoiceValue());
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match Plan(Parcel): id, internet, voiceValue, planValue, planDetails,
        // loyalty, flatFee.
        parcel.writeInt(this.id);
        parcel.writeParcelable(this.internet, flags);
        parcel.writeString(this.voiceValue);
        parcel.writeString(this.planValue);
        parcel.writeList(this.planDetails);
        parcel.writeString(this.loyalty);
        // flatFee is written with writeValue because PlanFlatFee is only Serializable, not
        // Parcelable, and the constructor reads it back with readValue and a cast.
        parcel.writeValue(this.flatFee);
    }

    public Plan() {
    }

    protected Plan(Parcel in) {
        this.id = in.readInt();
        this.internet = in.readParcelable(Internet.class.getClassLoader());
        this.voiceValue = in.readString();
        this.planValue = in.readString();
        // The list must exist before readList, which appends into it, so a planDetails written as
        // null comes back as an empty list.
        this.planDetails = new ArrayList<>();
        in.readList(this.planDetails, PlanDetail.class.getClassLoader());
        this.loyalty = in.readString();
        this.flatFee = (PlanFlatFee) in.readValue(PlanFlatFee.class.getClassLoader());
    }

    public String getAnalyticsDescription() {
        return new PlanAnalyticsDescription(this).describe();
    }

    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
        @Override public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };
}
