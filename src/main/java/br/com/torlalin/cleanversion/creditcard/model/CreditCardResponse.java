/*
 * Saved card as the server reports it, mapped by Gson from the JSON names and parcelable so it can
 * be passed between Android components. Apart from setId, the fields are filled only by Gson or by
 * the parcel constructor. clientApp has no getter but is still carried through the parcel.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditCardResponse implements Parcelable {


    @SerializedName("id")
    private String id;
    @SerializedName("clientApp")
    private String clientApp;
    @SerializedName("userId")
    private String userId;
    @SerializedName("gateway")
    private String gateway;
    @SerializedName("expiresAt")
    private String expiresAt;
    @SerializedName("brand")
    private String brand;
    @SerializedName("maskedCardNumber")
    private String maskedCardNumber;
    @SerializedName("cardToken")
    private String cardToken;

    /**
     * Gson can create instances through this no-argument constructor and then set the fields by
     * reflection.
     */
    public CreditCardResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getGateway() {
        return gateway;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getUserId() {
        return userId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All eight strings are written in field order. The parcel constructor reads them back in the
     * same order, so both lists must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clientApp);
        dest.writeString(this.userId);
        dest.writeString(this.gateway);
        dest.writeString(this.expiresAt);
        dest.writeString(this.brand);
        dest.writeString(this.maskedCardNumber);
        dest.writeString(this.cardToken);
    }

    /**
     * Mirrors writeToParcel step by step, and readString gives back null wherever a null string
     * was written.
     */
    protected CreditCardResponse(Parcel in) {
        this.id = in.readString();
        this.clientApp = in.readString();
        this.userId = in.readString();
        this.gateway = in.readString();
        this.expiresAt = in.readString();
        this.brand = in.readString();
        this.maskedCardNumber = in.readString();
        this.cardToken = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<CreditCardResponse> CREATOR = new Parcelable.Creator<CreditCardResponse>() {
        @Override
        public CreditCardResponse createFromParcel(Parcel source) {
            return new CreditCardResponse(source);
        }

        @Override
        public CreditCardResponse[] newArray(int size) {
            return new CreditCardResponse[size];
        }
    };
}
