/*
 * Holds one bank's id, code, name and icon URL and carries them through an Android Parcel:
 * writeToParcel writes the four strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The id has no getter and only travels with
 * the parcel.
 */
package br.com.torlalin.cleanversion.automaticdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank the automatic debit can be set on. Parcelable so the full list can go to the bank picker.
 */
public class Bank implements Parcelable {

    private String id;
    private String code;
    private String name;
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; swapping two lines
        // would put each value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
    }

    protected Bank(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
    }

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
