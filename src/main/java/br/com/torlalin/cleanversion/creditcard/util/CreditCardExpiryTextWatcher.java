/*
 * Inserts the slash in an MM/YY expiry field as the user types and reports the field text to a
 * listener after each change. onTextChanged records whether the last edit removed characters, and
 * afterTextChanged uses that flag when the text reaches three characters.
 */
package br.com.torlalin.cleanversion.creditcard.util;

import android.text.Editable;
import android.widget.EditText;

import br.com.torlalin.cleanversion.base.BaseTextWatcher;

public class CreditCardExpiryTextWatcher extends BaseTextWatcher {

    private CreditCardDateChanged creditCardDateChanged;
    private boolean isDeleted;
    private EditText etCard;

    public CreditCardExpiryTextWatcher(EditText edCard, CreditCardDateChanged creditCardDateChanged) {
        this.etCard = edCard;
        this.creditCardDateChanged = creditCardDateChanged;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // before is the number of replaced characters, so any nonzero value marks a deletion or a
        // replacement.
        isDeleted = before != 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int initialLength = editable.toString().length();
        StringBuilder str = new StringBuilder();
        str.append(editable);

        // Typing a third character turns "122" into "12/2". setText runs this watcher again, and
        // the nested pass sees four characters and leaves the text alone.
        if (initialLength > 0 && initialLength == 3) {
            if (isDeleted) {
                str.deleteCharAt(initialLength - 1);
            } else {
                str.insert(initialLength - 1, "/");
                etCard.setText(str);
            }
            // Moves the cursor to the end of the field.
            etCard.setSelection(etCard.getText().length());
        }


        if (creditCardDateChanged != null) {
            // Reads the field, not the builder. Because setText runs this method again, the
            // listener hears "12/2" once from the nested pass and once here.
            creditCardDateChanged.onDateChanged(etCard.getText().toString());
        }
    }

    public interface CreditCardDateChanged {

        void onDateChanged(String date);
    }
}
