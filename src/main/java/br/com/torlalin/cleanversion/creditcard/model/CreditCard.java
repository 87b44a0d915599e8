/*
 * Holds one payment card, either typed in (number, holder, expiry, security code, brand, save
 * choice) or saved (token, masked number), along with gateway, user id and a CardValidation, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move the eleven fields in one fixed order, and CREATOR rebuilds instances through that
 * constructor. Both last-number getters share one helper, which strips spaces and keeps at most
 * the last four characters.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A card as the app keeps it while paying: typed in the card form (number, holder, expiry,
 * security code) or saved earlier (token and masked number).
 */
public class CreditCard implements Parcelable {

    /**
     * Number of trailing characters lastNumbers keeps; changing it changes both last-number
     * getters.
     */
    private static final int LAST_NUMBERS_LENGTH = 4;

    private String cardNumber;
    private String holder;
    private String expirationDate;
    private String securityCode;
    private String brand;
    /**
     * Boxed so it can be null, meaning no choice was made, which is why it is parceled with
     * writeValue and readValue instead of a string call.
     */
    private Boolean saveCard;
    private String cardToken;
    private String maskedCardNumber;
    private String gateway;
    private String userId;
    private CardValidation cardValidation;

    public CreditCard() {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Boolean getSaveCard() {
        return saveCard;
    }

    public void setSaveCard(Boolean saveCard) {
        this.saveCard = saveCard;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CardValidation getCardValidation() {
        return cardValidation;
    }

    public void setCardValidation(CardValidation cardValidation) {
        this.cardValidation = cardValidation;
    }

    /**
     * The last four digits of the typed number, e.g. "4111 1111 1111 1234" gives "1234".
     */
    public String getLastNumbers() {
        return lastNumbers(cardNumber);
    }

    /**
     * The last four digits of the saved card's masked number.
     */
    public String getLastNumbersFromMaskedNumber() {
        return lastNumbers(maskedCardNumber);
    }

    /**
     * Only spaces are removed, so any other character counts toward the four. A null input gives
     * "". For "123", length 3 is not above 4, so the whole "123" comes back. For "12 34 5678", the
     * result is "12345678", and substring(4) gives "5678".
     */
    private static String lastNumbers(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replace(" ", "");
        return digits.length() <= LAST_NUMBERS_LENGTH ? digits : digits.substring(digits.length() - LAST_NUMBERS_LENGTH);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; adding or
        // moving a field on one side only shifts every later value.
        dest.writeString(this.cardNumber);
        dest.writeString(this.holder);
        dest.writeString(this.expirationDate);
        dest.writeString(this.securityCode);
        dest.writeString(this.brand);
        dest.writeValue(this.saveCard);
        dest.writeString(this.cardToken);
        dest.writeString(this.maskedCardNumber);
        dest.writeString(this.gateway);
        dest.writeString(this.userId);
        dest.writeParcelable(this.cardValidation, flags);
    }

    /**
     * Reads the fields back in writeToParcel's order, and is reached from outside through CREATOR.
     */
    protected CreditCard(Parcel in) {
        this.cardNumber = in.readString();
        this.holder = in.readString();
        this.expirationDate = in.readString();
        this.securityCode = in.readString();
        this.brand = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        this.saveCard = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardToken = in.readString();
        this.maskedCardNumber = in.readString();
        this.gateway = in.readString();
        this.userId = in.readString();
        // CardValidation's class loader lets the Parcel locate that class while unmarshalling.
        this.cardValidation = in.readParcelable(CardValidation.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a CreditCard, for
     * example from intent extras.
     */
    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
