/*
 * Configures DefaultTextField for a six-digit code. Each override returns one setting: a mask with
 * six X slots two spaces apart, no hint text, a regex for forbidden characters, X as the mask
 * placeholder and a localized error message.
 */
package br.com.torlalin.cleanversion.views.textFields.subclasses;

import android.content.Context;
import android.util.AttributeSet;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;

public class CodeTextField extends DefaultTextField {

    public CodeTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getMaskFormat() {
        return "X  X  X  X  X  X";
    }

    @Override
    protected String getHint() {
        return "";
    }

    @Override
    protected String getForbiddenCharacters() {
        return "[^0-9]";
    }

    @Override
    protected String getMaskGenericCharacter() {
        return "X";
    }

    @Override
    protected String getErrorMessage() {
        return getContext().getString(R.string.invalid_code);
    }

}
