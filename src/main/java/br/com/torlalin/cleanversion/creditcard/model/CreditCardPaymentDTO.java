/*
 * Payment request for a credit card bill. Gson writes its fields under the serialized names, and
 * Parcelable lets the same object travel between Android components. It can be built from a
 * CreditCardPayment, which turns the amount into whole cents and wraps the card in a
 * CreditCardDTO. The parcel methods then copy all seven fields in one fixed order.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.annotations.SerializedName;

public class CreditCardPaymentDTO implements Parcelable {
    private static final String PAYMENT_METHOD_CREDIT_CARD = "creditCard";
    private static final String TITLE_TYPE_INVOICE = "invoice";
    @SerializedName("titleId")
    private String titleId;
    @SerializedName("titleValue")
    private long titleValue;
    @SerializedName("titleType")
    private String titleType;
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @SerializedName("paymentCode")
    private String paymentCode;
    @SerializedName("fraudAnalysis")
    private Boolean fraudAnalysis;
    @SerializedName("creditCard")
    private CreditCardDTO creditCard;

    /**
     * Defaults for a bare request are an invoice paid by credit card, no fraud analysis, and an
     * empty card to be filled through getCreditCard. titleId and paymentCode stay null and
     * titleValue stays 0.
     */
    public CreditCardPaymentDTO() {
        titleType = TITLE_TYPE_INVOICE;
        paymentMethod = PAYMENT_METHOD_CREDIT_CARD;
        fraudAnalysis = false;
        creditCard = new CreditCardDTO();
    }

    public CreditCardPaymentDTO(CreditCardPayment creditCardPayment) {
        // this() first sets the defaults and an empty card. The lines below then replace
        // titleType, paymentMethod and fraudAnalysis with the source values, so the defaults hold
        // only for the no-argument constructor. Cents are rounded half-up: 10.005 becomes 1000.5
        // and is sent as 1001.
        this();
        titleId = creditCardPayment.getTitleId();
        // value is sent in cents
        titleValue = new BigDecimal(String.valueOf(creditCardPayment.getTitleValue()))
                .movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        // Computed in decimal and rounded to the nearest cent, so a value such as 124.35 sends
        // exactly 12435.
        titleType = creditCardPayment.getTitleType();
        paymentMethod = creditCardPayment.getPaymentMethod();
        fraudAnalysis = creditCardPayment.getFraudAnalysis();
        creditCard = new CreditCardDTO(creditCardPayment.getCreditCard());
        // paymentCode has no setter, so this constructor and the parcel constructor are the only
        // ways it gets a value.
        paymentCode = creditCardPayment.getPaymentCode();
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public long getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(long titleValue) {
        this.titleValue = titleValue;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Boolean getFraudAnalysis() {
        return fraudAnalysis;
    }

    public void setFraudAnalysis(Boolean fraudAnalysis) {
        this.fraudAnalysis = fraudAnalysis;
    }

    public CreditCardDTO getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCardDTO creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor must read the values back in exactly this order and with matching
        // types. Changing a field on one side only shifts every later read.
        dest.writeString(this.titleId);
        dest.writeLong(this.titleValue);
        dest.writeString(this.titleType);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.paymentCode);
        // writeValue tags the type, so a null fraudAnalysis survives the round trip, where
        // unboxing it for a primitive write would fail.
        dest.writeValue(this.fraudAnalysis);
        dest.writeParcelable(this.creditCard, flags);
    }

    /**
     * Unlike the public constructors, this one skips this(), so every field, including the card,
     * comes only from the parcel.
     */
    protected CreditCardPaymentDTO(Parcel in) {
        this.titleId = in.readString();
        this.titleValue = in.readLong();
        this.titleType = in.readString();
        this.paymentMethod = in.readString();
        this.paymentCode = in.readString();
        this.fraudAnalysis = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.creditCard = in.readParcelable(CreditCardDTO.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<CreditCardPaymentDTO> CREATOR = new Parcelable.Creator<CreditCardPaymentDTO>() {
        @Override
        public CreditCardPaymentDTO createFromParcel(Parcel source) {
            return new CreditCardPaymentDTO(source);
        }

        @Override
        public CreditCardPaymentDTO[] newArray(int size) {
            return new CreditCardPaymentDTO[size];
        }
    };
}
