/*
 * Configures DefaultTextField for a phone number through the same five overrides as the code
 * field: an eleven-slot mask with the area code in brackets, a sample number as hint, X as
 * placeholder and a localized error message.
 */
package br.com.torlalin.cleanversion.views.textFields.subclasses;

import android.content.Context;
import android.util.AttributeSet;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;

public class PhoneTextField extends DefaultTextField {

    public PhoneTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getMaskFormat() {
        return "(XX) XXXXX-XXXX";
    }

    @Override
    protected String getHint() {
        return "Ex.: (11) 91234-5678";
    }

    @Override
    protected String getForbiddenCharacters() {
        // Matches any character outside 0-9, the same rule as the code field.
        return "[^0-9]";
    }

    @Override
    protected String getMaskGenericCharacter() {
        return "X";
    }

    @Override
    protected String getErrorMessage() {
        return getContext().getString(R.string.phone_invalid_format);
    }
}
