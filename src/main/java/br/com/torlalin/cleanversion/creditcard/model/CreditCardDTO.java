/*
 * Card data to be serialized with Gson and passed between components as a Parcelable. It can be
 * built from a CreditCard, either as a saved card referenced by its token or as a new card with
 * full details, and it normalizes the number and expiration date while copying.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.torlalin.cleanversion.creditcard.util.CardUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class CreditCardDTO implements Parcelable {

    /**
     * The length of an "MM/YY" date such as "08/27", used to detect a two-digit year.
     */
    public static final int EXPIRATION_DATE_TWO_DIGITS_LENGTH = 5;

    @SerializedName("securityCode")
    private String securityCode;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("brand")
    private String brand;

    @SerializedName("expirationDate")
    private String expirationDate;

    @SerializedName("saveCard")
    private Boolean saveCard;

    @SerializedName("holder")
    private String holder;

    private String cardId;

    public CreditCardDTO() {

    }

    /**
     * A non-empty token selects the saved-card branch: saveCard becomes true, holder becomes "",
     * and only the masked number is kept. Otherwise the holder and the save flag are copied, and
     * the full number has its spaces removed, so "4111 1111 1111 1111" becomes "4111111111111111".
     */
    public CreditCardDTO(CreditCard creditCard) {
        String cardToken = creditCard.getCardToken();
        if (StringUtils.isNotNullOrEmpty(cardToken)) {
            this.cardId = cardToken;
            this.saveCard = true;
            this.holder = "";
            this.cardNumber = creditCard.getMaskedCardNumber() != null ? creditCard.getMaskedCardNumber() : "";
        } else {
            this.cardId = "";
            this.saveCard = creditCard.getSaveCard();
            this.holder = creditCard.getHolder();
            this.cardNumber = creditCard.getCardNumber() == null ? "" : creditCard.getCardNumber();
            this.cardNumber = this.cardNumber.trim().replace(" ", "");
        }
        // Brand, security code and expiration date are copied in both branches.
        this.brand = creditCard.getBrand();
        this.securityCode = creditCard.getSecurityCode();
        this.expirationDate = getExpirationDateFormatted(creditCard.getExpirationDate());
    }

    /**
     * Only a five-character value is split on "/", with its year part expanded by
     * CardUtils.get4DigitsYear. For "08/27", the result is "08/" followed by that call's output. A
     * null value gives "", and any other length, such as "08/2027", is returned unchanged.
     */
    private String getExpirationDateFormatted(String expirationDate) {
        if (expirationDate == null) {
            return "";
        }
        if (expirationDate.length() == EXPIRATION_DATE_TWO_DIGITS_LENGTH) {
            String[] expirationDateArray = expirationDate.split("/");
            return expirationDateArray[0] + "/" + CardUtils.get4DigitsYear(expirationDateArray[1]);
        }

        return expirationDate;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Boolean getSaveCard() {
        return saveCard;
    }

    public void setSaveCard(Boolean saveCard) {
        this.saveCard = saveCard;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.securityCode);
        dest.writeString(this.cardNumber);
        dest.writeString(this.brand);
        dest.writeString(this.expirationDate);
        // writeValue is used because saveCard is a nullable Boolean, which writeByte cannot carry.
        dest.writeValue(this.saveCard);
        dest.writeString(this.holder);
    }

    protected CreditCardDTO(Parcel in) {
        this.cardId = in.readString();
        this.securityCode = in.readString();
        this.cardNumber = in.readString();
        this.brand = in.readString();
        this.expirationDate = in.readString();
        this.saveCard = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.holder = in.readString();
    }

    public static final Creator<CreditCardDTO> CREATOR = new Creator<CreditCardDTO>() {
        @Override
        public CreditCardDTO createFromParcel(Parcel source) {
            return new CreditCardDTO(source);
        }

        @Override
        public CreditCardDTO[] newArray(int size) {
            return new CreditCardDTO[size];
        }
    };
}
