package br.com.torlalin.cleanversion.util

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error shown on the field's layout as soon as the user edits the text.
 */
class ErrorClosingTextWatcher(private val inputLayout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        inputLayout.error = null
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
