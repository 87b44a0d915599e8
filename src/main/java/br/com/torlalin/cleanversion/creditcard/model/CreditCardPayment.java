/*
 * Describes one bill payment by credit card: the bill data sent in the request, the nested card,
 * and billet, cycle and status details. It is written to and read from a Parcel in a fixed field
 * order. The default constructor presets the request as an invoice paid by credit card with fraud
 * analysis off and an empty card. Formatting of the bar code and value is delegated to StringUtils
 * and PriceUtils.
 */
package br.com.torlalin.cleanversion.creditcard.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import br.com.torlalin.cleanversion.bill.model.PaymentMethodStatusEnum;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class CreditCardPayment implements Parcelable {

    /**
     * Defaults sent as titleType and paymentMethod by the no-argument constructor.
     */
    private static final String TITLE_TYPE_INVOICE = "invoice";
    private static final String PAYMENT_METHOD_CREDIT_CARD = "creditCard";

    @SerializedName("titleId")
    private String titleId;

    /**
     * A boxed Float, so it may be null; it is parcelled with writeValue for that reason.
     */
    @SerializedName("titleValue")
    private Float titleValue;

    @SerializedName("titleType")
    private String titleType;

    @SerializedName("paymentMethod")
    private String paymentMethod;

    @SerializedName("fraudAnalysis")
    private Boolean fraudAnalysis;

    /**
     * Nested card object, itself written and read as a Parcelable.
     */
    @SerializedName("creditCard")
    private CreditCard creditCard;

    private String paymentStatus;

    //billet
    private String titleBarCode;
    private Long titleDueDate;

    private Long cycleStart;
    private Long cycleEnd;

    /**
     * Primitive flag, parcelled as one byte: 1 for true, 0 for false.
     */
    private boolean automaticDebit;

    /**
     * Kept as the raw string and converted to PaymentMethodStatusEnum only when read through the
     * getter.
     */
    private String paymentMethodStatus;

    private String paymentCode;

    private String origin;

    /**
     * The empty CreditCard gives callers a non-null card to fill in step by step.
     */
    public CreditCardPayment() {
        this.titleType = TITLE_TYPE_INVOICE;
        this.paymentMethod = PAYMENT_METHOD_CREDIT_CARD;
        this.fraudAnalysis = false;
        this.creditCard = new CreditCard();
    }

    /**
     * The read order must mirror writeToParcel field for field; a mismatch would corrupt every
     * later field.
     */
    protected CreditCardPayment(Parcel in) {
        this.titleId = in.readString();
        this.titleValue = (Float)in.readValue(Float.class.getClassLoader());
        this.titleType = in.readString();
        this.paymentMethod = in.readString();
        this.fraudAnalysis = (Boolean)in.readValue(Boolean.class.getClassLoader());
        // Needs CreditCard's class loader to rebuild the nested card.
        this.creditCard = in.readParcelable(CreditCard.class.getClassLoader());
        this.titleBarCode = in.readString();
        this.titleDueDate = (Long) in.readValue(Long.class.getClassLoader());
        this.cycleStart = (Long)in.readValue( Long.class.getClassLoader() );
        this.cycleEnd = (Long)in.readValue( Long.class.getClassLoader() );
        // Any non-zero byte is read as true.
        this.automaticDebit = in.readByte() != 0;
        this.paymentMethodStatus = in.readString();
        this.paymentStatus = in.readString();
        this.paymentCode = in.readString();
        this.origin = in.readString();
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public Float getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(Float titleValue) {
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

    /**
     * The only mutator for fraudAnalysis, and it can only switch the flag off.
     */
    public void disableFraudAnalysis() {
        this.fraudAnalysis = false;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public String getTitleBarCode() {
        return titleBarCode;
    }

    public void setTitleBarCode(String titleBarCode) {
        this.titleBarCode = titleBarCode;
    }

    public Long getTitleDueDate() {
        return titleDueDate;
    }

    public void setTitleDueDate(Long titleDueDate) {
        this.titleDueDate = titleDueDate;
    }

    /**
     * Strips the bar code down to digits for display or copying.
     */
    public String getBarCodeFormatted() {
        return StringUtils.onlyNumbers(titleBarCode);
    }

    /**
     * PriceUtils splits the value into a styled main part and a cents part; both read the same
     * titleValue.
     */
    public SpannableString getValueFormatted() {
        return PriceUtils.getValueFormatted(titleValue);
    }

    public CharSequence getCentsFormatted() {
        return PriceUtils.getCentsFormatted(titleValue);
    }

    public Long getCycleStart() { return cycleStart; }

    public void setCycleStart(Long cycleStart) { this.cycleStart = cycleStart; }

    public Long getCycleEnd() { return cycleEnd; }

    public void setCycleEnd(Long cycleEnd) { this.cycleEnd = cycleEnd; }

    public boolean isAutomaticDebit() { return automaticDebit; }

    public void setAutomaticDebit(boolean automaticDebit) { this.automaticDebit = automaticDebit; }

    /**
     * Each call runs the lookup again on the stored string.
     */
    public PaymentMethodStatusEnum getPaymentMethodStatus() {
        return PaymentMethodStatusEnum.find(paymentMethodStatus);
    }

    public void setPaymentMethodStatus(String paymentMethodStatus) {
        this.paymentMethodStatus = paymentMethodStatus;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public static final Parcelable.Creator<CreditCardPayment> CREATOR = new Parcelable.Creator<CreditCardPayment>() {
        @Override
        public CreditCardPayment createFromParcel(Parcel source) {
            return new CreditCardPayment(source);
        }

        @Override
        public CreditCardPayment[] newArray(int size) {
            return new CreditCardPayment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleId);
        dest.writeValue(this.titleValue);
        dest.writeString(this.titleType);
        dest.writeString(this.paymentMethod);
        dest.writeValue(this.fraudAnalysis);
        dest.writeParcelable(this.creditCard, flags);
        dest.writeString(this.titleBarCode);
        dest.writeValue(this.titleDueDate);
        dest.writeValue(this.cycleStart);
        dest.writeValue(this.cycleEnd);
        dest.writeByte(this.automaticDebit ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentMethodStatus);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.paymentCode);
        dest.writeString(this.origin);
    }

}
