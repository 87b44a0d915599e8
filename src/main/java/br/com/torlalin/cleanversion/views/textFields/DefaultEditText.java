/*
 * An EditText that can show or hide the soft keyboard on demand, report pre-IME key events to an
 * optional listener, and opt out of autofill on API 26 and later. DefaultTextField wires its
 * back-key handling through the pre-IME listener.
 */
package br.com.torlalin.cleanversion.views.textFields;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DefaultEditText extends EditText {

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();

        // Turning focusability off and then on again drops any lingering focus state while leaving
        // the field focusable, including by touch, for the next tap.
        setFocusableInTouchMode(false);
        setFocusable(false);
        setFocusableInTouchMode(true);
        setFocusable(true);
    }

    public void showKeyboard() {
        // The context must be an Activity or the cast throws. When focus is refused, the window's
        // soft-input mode is left unchanged.
        boolean hasFocus = requestFocus();

        if (!hasFocus) return;

        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public DefaultEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyPreImeChangeListener(KeyPreImeChangeListener onKeyPreImeListener) {
        this.keyImeChangeListener = onKeyPreImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // When a listener is set, it is notified and false is returned without calling super, so
        // the event is not consumed and dispatch carries on.
        if (this.keyImeChangeListener != null) {
            this.keyImeChangeListener.onKeyPreIme(keyCode, event);
            return false;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    private KeyPreImeChangeListener keyImeChangeListener;

    public interface KeyPreImeChangeListener {
        void onKeyPreIme(int keyCode, KeyEvent event);
    }

    @Override
    public int getAutofillType() {
        // Autofill arrived in API 26, so on older versions the superclass value is returned
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return View.AUTOFILL_TYPE_NONE;
        } else {
            return super.getAutofillType();
        }
    }
}
