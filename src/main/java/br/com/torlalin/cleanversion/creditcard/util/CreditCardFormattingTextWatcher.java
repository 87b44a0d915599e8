/*
 * Formats a card number field into space-separated groups of four as the user types and guesses
 * the brand once four characters are present. It also reports the text to a listener.
 * onTextChanged stores whether the edit removed characters, and afterTextChanged uses it before
 * inserting a separator. The brand icon is cleared when the field is empty.
 */
package br.com.torlalin.cleanversion.creditcard.util;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.torlalin.cleanversion.base.BaseTextWatcher;
import br.com.torlalin.cleanversion.creditcard.model.CardValidation;

public class CreditCardFormattingTextWatcher extends BaseTextWatcher {

    private boolean isDelete;
    private EditText etCard;
    private ImageView ivType;
    private CreditCard creditCard;
    private CardNumberChanged cardNumberChanged;

    public CreditCardFormattingTextWatcher(EditText edCard, ImageView imageView, final CreditCard creditCard, CardNumberChanged cardNumberChanged) {
        this.etCard = edCard;
        this.ivType = imageView;
        this.creditCard = creditCard;
        this.cardNumberChanged = cardNumberChanged;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        isDelete = before != 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        String text = editable.toString();

        int initialLength = text.length();
        StringBuilder str = new StringBuilder();
        str.append(text);

        // Lengths 5, 10 and 15 mean a character was just typed after a full group. Typing turns
        // "12345" into "1234 5", and setText re-enters the watcher at length 6, which needs no
        // change.
        if (initialLength > 0 && initialLength % 5 == 0) {
            if (isDelete) {
                str.deleteCharAt(initialLength - 1);
            } else {
                str.insert(initialLength - 1, CardUtils.SEPARATOR);
                etCard.setText(str);
            }
            etCard.setSelection(etCard.getText().length());
        }

        // The brand is guessed again on every change from four characters up. guessCard strips the
        // spaces and gives null when no prefix matches, and that null is passed on.
        if (initialLength >= 4 && this.creditCard != null) {

            final String typedNumber = text.trim();
            this.creditCard.setCard(CardUtils.guessCard(typedNumber,CardUtils.SEPARATOR));

        }

        if (cardNumberChanged != null) {
            // Passes the builder text, which includes any inserted separator. The nested setText
            // pass reports the same text first.
            cardNumberChanged.onCardNumberChanged(str.toString());
        }

        // Clearing the field resets the icon to transparent. While characters remain, the icon is
        // not changed here.
        if (ivType != null && initialLength == 0) {
            ivType.setImageResource(android.R.color.transparent);
        }
    }

    public interface CreditCard {

        void setCard(CardValidation card);
    }

    public interface CardNumberChanged {

        void onCardNumberChanged(String cardNumber);
    }
}
