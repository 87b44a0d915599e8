package br.com.torlalin.cleanversion.changeplan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One service of a plan (e.g. unlimited calls). The type is a code (CSP, ILI, NNI, MF, MFS, SMS,
 * RN, MN) that chooses the icon.
 */
public class PlanDetail implements ChangePlanDetailsResponse, Serializable, Parcelable {

    private String type;
    private String title;
    private String description;

    public PlanDetail() {
    }

    protected PlanDetail(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    public String getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeString(description);
    }

    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel source) {
            return new PlanDetail(source);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }
    };
}
