/*
 * Parcelable list entry for the card picker, holding a view type, an icon resource, a label and a
 * CreditCard. The constructor builds the CreditCard from a server response when one is given and
 * uses an empty one otherwise. The parcel constructor and writeToParcel carry the same four fields
 * in the same order.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.creditcard.model.CreditCard;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardResponse;

public class CreditCardViewItem implements Parcelable {

    private CreditCardViewType type;

    private int icon;

    private String text;

    private CreditCard creditCard;

    public CreditCardViewItem(CreditCardViewType type, int icon, String text, CreditCardResponse creditCardResponse) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        // A null response, as for the add-card entry, still yields a non-null empty card, so
        // getCreditCard never returns null for items built here.
        if (creditCardResponse != null) {
            this.creditCard = createCreditCard(creditCardResponse);
        } else {
            this.creditCard = new CreditCard();
        }
    }

    @NonNull
    private CreditCard createCreditCard(CreditCardResponse creditCardResponse) {
        CreditCard creditCard = new CreditCard();
        creditCard.setBrand(creditCardResponse.getBrand());
        creditCard.setExpirationDate(creditCardResponse.getExpiresAt());
        creditCard.setCardToken(creditCardResponse.getCardToken());
        creditCard.setGateway(creditCardResponse.getGateway());
        creditCard.setMaskedCardNumber(creditCardResponse.getMaskedCardNumber());
        creditCard.setUserId(creditCardResponse.getUserId());
        return creditCard;
    }

    public CreditCardViewType getType() {
        return type;
    }

    public void setType(CreditCardViewType type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    protected CreditCardViewItem(Parcel in) {
        int tmpType = in.readInt();
        // -1 marks a null type; otherwise the ordinal indexes values(), so CREDIT_CARD_ADDED
        // written as 1 reads back as values()[1].
        type = tmpType == -1 ? null : CreditCardViewType.values()[tmpType];
        icon = in.readInt();
        text = in.readString();
        creditCard = in.readParcelable(CreditCard.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor: type, icon, text, card.
        dest.writeInt(this.type == null ? -1 : type.ordinal());
        dest.writeInt(this.icon);
        dest.writeString(this.text);
        dest.writeParcelable(this.creditCard, flags);
    }

    public static final Parcelable.Creator<CreditCardViewItem> CREATOR = new Parcelable.Creator<CreditCardViewItem>() {
        @Override
        public CreditCardViewItem createFromParcel(Parcel source) {
            return new CreditCardViewItem(source);
        }

        @Override
        public CreditCardViewItem[] newArray(int size) {
            return new CreditCardViewItem[size];
        }
    };
}
