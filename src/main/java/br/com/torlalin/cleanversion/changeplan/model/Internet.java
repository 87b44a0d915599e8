/*
 * Describes a plan's data allowance as strings for quantity, total and their units, plus an
 * integer bonus, which Gson fills from the matching JSON keys. It can travel between Android
 * components as a Parcelable or as a Serializable. writeToParcel and the Parcel constructor must
 * keep the same six-field order, since a Parcel is read by position and not by name.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Internet implements Parcelable, Serializable {

    @SerializedName("quantity")
    private String quantity;
    @SerializedName("unitInternet")
    private String unitInternet;
    @SerializedName("bonus")
    private int bonus;
    @SerializedName("unitInternetBonus")
    private String unitInternetBonus;
    @SerializedName("total")
    private String total;
    @SerializedName("unitInternetTotal")
    private String unitInternetTotal;

    // Getters.

    public String getQuantity() {
        return quantity;
    }

    public String getUnitInternet() {
        return unitInternet;
    }

    public int getBonus() {
        return bonus;
    }

    public String getUnitInternetBonus() {
        return unitInternetBonus;
    }

    public String getTotal() {
        return total;
    }

    public String getUnitInternetTotal() {
        return unitInternetTotal;
    }

    /**
     * True only for a bonus above zero, so a bonus of 2 gives true while 0 or a negative number
     * gives false.
     */
    public boolean hasBonus() {
        return getBonus() > 0;
    }

    // Setters.

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setUnitInternet(String unitInternet) {
        this.unitInternet = unitInternet;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setUnitInternetBonus(String unitInternetBonus) {
        this.unitInternetBonus = unitInternetBonus;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnitInternetTotal(String unitInternetTotal) {
        this.unitInternetTotal = unitInternetTotal;
    }


    //Parcelable.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes in a fixed order of quantity, unitInternet, bonus, unitInternetBonus, total and
        // unitInternetTotal, and the Parcel constructor reads the same sequence.
        dest.writeString(this.quantity);
        dest.writeString(this.unitInternet);
        dest.writeInt(this.bonus);
        dest.writeString(this.unitInternetBonus);
        dest.writeString(this.total);
        dest.writeString(this.unitInternetTotal);
    }

    /**
     * No-argument constructor that creates an empty instance to be filled through the setters.
     */
    public Internet() {
    }

    /**
     * Reads each field back in the order it was written, so reordering either side would put the
     * strings in the wrong fields and misread the bonus int.
     */
    protected Internet(Parcel in) {

        this.quantity = in.readString();
        this.unitInternet = in.readString();
        this.bonus = in.readInt();
        this.unitInternetBonus = in.readString();
        this.total = in.readString();
        this.unitInternetTotal = in.readString();
    }

    public static final Creator<Internet> CREATOR = new Creator<Internet>() {

        @Override
        public Internet createFromParcel(Parcel source) {
            return new Internet(source);
        }

        @Override
        public Internet[] newArray(int size) {
            return new Internet[size];
        }
    };
}
