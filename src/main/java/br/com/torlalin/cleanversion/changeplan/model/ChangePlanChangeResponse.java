/*
 * Holds the result of a plan change, a protocol number string and the resulting Plan, so that
 * Android can pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * work as a pair. They write and read the fields in the same order, protocol number first and plan
 * second, so a change to one must be made in the other.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangePlanChangeResponse implements Parcelable {

    private String protocolNumber;
    private Plan plan;

    public String getProtocolNumber() {
        return protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * Reads in the order writeToParcel writes, and the Plan class loader lets readParcelable find
     * Plan's CREATOR.
     */
    protected ChangePlanChangeResponse(Parcel in) {
        protocolNumber = in.readString();
        plan = in.readParcelable(Plan.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(protocolNumber);
        dest.writeParcelable(plan, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangePlanChangeResponse> CREATOR = new Creator<ChangePlanChangeResponse>() {
        @Override
        public ChangePlanChangeResponse createFromParcel(Parcel in) {
            return new ChangePlanChangeResponse(in);
        }

        @Override
        public ChangePlanChangeResponse[] newArray(int size) {
            return new ChangePlanChangeResponse[size];
        }
    };
}
