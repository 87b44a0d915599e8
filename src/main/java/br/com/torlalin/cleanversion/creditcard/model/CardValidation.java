/*
 * Immutable Parcelable pair of a card name and an int, so it can be passed between Android
 * components.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardValidation implements Parcelable {

    private String cardName;
    private int drawable;

    public CardValidation(String cardName, int drawable) {
        this.cardName = cardName;
        this.drawable = drawable;
    }

    /**
     * The read order must match the write order in writeToParcel: the string first, then the int.
     */
    protected CardValidation(Parcel in) {
        cardName = in.readString();
        drawable = in.readInt();
    }

    public String getCardName() {
        return cardName;
    }

    public int getDrawable() {
        return drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardName);
        dest.writeInt(drawable);
    }

    /**
     * Required by Parcelable so that Android can rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CardValidation> CREATOR = new Parcelable.Creator<CardValidation>() {
        @Override
        public CardValidation createFromParcel(Parcel in) {
            return new CardValidation(in);
        }

        @Override
        public CardValidation[] newArray(int size) {
            return new CardValidation[size];
        }
    };

}
