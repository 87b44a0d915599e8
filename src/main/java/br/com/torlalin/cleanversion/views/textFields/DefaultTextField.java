/*
 * An abstract masked input field. A subclass supplies the mask, its generic character, the
 * forbidden characters, the hint and the error text; this class formats each edit, colours an
 * underline and reports events to a delegate. Construction inflates the layout, binds the line,
 * edit text and error label, applies the XML text size, installs the watcher and key listeners,
 * and starts with the error hidden. Every text change is stripped, reformatted through
 * StringFormatter and written back, which re-enters the watcher; the watcher's record of its last
 * written text stops that loop. The delegate is optional, and each event is skipped while it is
 * null.
 */
package br.com.torlalin.cleanversion.views.textFields;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.formatting.StringFormatter;

public abstract class DefaultTextField extends RelativeLayout {
    private View line;
    private DefaultEditText editText;
    private TextView errorTextView;
    /**
     * These are colour resource ids, resolved through getResources().getColor each time they are
     * applied.
     */
    private final int colorError = R.color.colorError;
    private final int colorNormal = R.color.colorWhite;
    private final int colorPlaceholder = R.color.colorPlaceholder;
    private DefaultTextFieldDelegate delegate;

    protected abstract String getMaskFormat();
    protected abstract String getMaskGenericCharacter();
    protected abstract String getErrorMessage();
    protected abstract String getForbiddenCharacters();
    protected abstract String getHint();

    public void setDelegate(DefaultTextFieldDelegate delegate) {
        this.delegate = delegate;
    }

    public String formattedText() {
        return this.editText.getText().toString();
    }

    public String unformattedText() {
        return StringFormatter.unformattedString(this.formattedText(), getMaskFormat(), getMaskGenericCharacter());
    }

    public void setText(String text) {
        this.editText.setText(text);
    }

    public void showErrorMessage() {
        this.errorTextView.setVisibility(VISIBLE);
        this.setLineColor(colorError);
    }

    /**
     * The line colour marks focus: colorNormal while focused, colorPlaceholder otherwise.
     */
    public void hideErrorMessage(boolean isFocused) {
        this.errorTextView.setVisibility(INVISIBLE);
        this.setLineColor(isFocused ? colorNormal : colorPlaceholder);
    }

    public void showKeyboard() {
        this.editText.showKeyboard();
    }

    public void hideKeyboard() {
        this.editText.hideKeyboard();
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.cv_textfield_default, this);

        // bindViews must run first, because setEditText and setErrorTextView dereference the views
        // it finds. hideErrorMessage(false) then sets the initial placeholder line colour.
        this.bindViews(context, attrs);
        this.setEditText();
        this.setErrorTextView();
        this.hideErrorMessage(false);
    }

    private void bindViews(Context context, AttributeSet attrs) {
        this.line = findViewById(R.id.phoneTextFieldLine);
        this.editText = findViewById(R.id.phoneTextFieldEditText);
        this.errorTextView = findViewById(R.id.phoneTextFieldTextView);

        this.setXmlValues(context, attrs);
    }

    private void setXmlValues(Context context, AttributeSet attrs) {
        // Without attrs the layout's own text size is kept. The default of 16 is already in
        // pixels, and COMPLEX_UNIT_PX keeps the pixel value from being scaled a second time.
        if(attrs != null){
            try{
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DefaultTextField, 0, 0);
                // Reading phone text size from XML file.
                int textSize = typedArray.getDimensionPixelSize(R.styleable.DefaultTextField_InputTextSize, 16);
                typedArray.recycle();
                this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } catch (NullPointerException exception){
                Log.e("ClickableTextView", "There was an error loading attributes.",exception);
            }
        }
    }

    private void setErrorTextView() {
        this.errorTextView.setTextColor(getResources().getColor(colorError));
        this.errorTextView.setText(this.getErrorMessage());
    }

    private void setEditText() {
        this.editText.setTextColor(getResources().getColor(colorNormal));
        this.editText.setHintTextColor(getResources().getColor(this.colorPlaceholder));
        this.editText.setHint(this.getHint());
        this.setEditTextTextListener();
        this.setEditTextKeyListener();
        this.setEditTextPreImeListener();
    }

    private void setEditTextTextListener() {
        TextFieldTextWatcher watcher = new TextFieldTextWatcher();
        this.editText.addTextChangedListener(watcher);
    }

    private void setEditTextKeyListener() {
        // Enter on key-down is consumed only when a delegate exists; otherwise the key goes on to
        // normal handling.
        this.editText.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER) && (this.delegate != null)) {
                this.delegate.textFieldDidPressEnterKeyboard(this);
                return true;
            }
            return false;
        });
    }

    private void setEditTextPreImeListener() {
        this.editText.setOnKeyPreImeChangeListener((keyCode, event) -> {
            // Back on key-down tells the delegate the keyboard is going away. DefaultEditText
            // still returns false, so the back key keeps its usual effect.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && (this.delegate != null))
                this.delegate.textFieldDidDismissKeyboard(this);
        });
    }

    private void setLineColor(int color) {
        this.line.setBackgroundColor(getResources().getColor(color));
    }

    public String getText(){
        return editText.getText().toString();
    }

    private class TextFieldTextWatcher implements TextWatcher {

        /**
         * Holds the last text this watcher wrote into the field, and starts empty.
         */
        private String currentText = "";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textFieldDidChange(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit, including the watcher's own setText, hides the error and restores the
            // focused line colour.
            hideErrorMessage(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private void textFieldDidChange(CharSequence s) {
            String inputedString = s.toString();

            // The setText below fires onTextChanged again. Comparing against the last written text
            // ends that second pass, so the field does not reformat without end.
            if (s.toString().equals (this.currentText))
                return;

            // getForbiddenCharacters is used as a regular expression, so it must be a valid
            // pattern; every match is removed before formatting.
            inputedString = inputedString.replaceAll(getForbiddenCharacters(), "");
            String strippedString = inputedString;
            inputedString = StringFormatter.formattedString(inputedString, getMaskFormat(), getMaskGenericCharacter());
            this.currentText = inputedString;
            editText.setText(inputedString);
            // The line colour follows the stripped input from before the mask was applied, so a
            // field whose characters were all removed shows the placeholder colour.
            setLineColor("".equals(strippedString)? colorPlaceholder:colorNormal);
            // setText resets the cursor, so it is moved to the end of the formatted text.
            editText.setSelection(inputedString.length());
            this.checkIfFinishTyping(inputedString);

            // Non-empty text is centred, and an empty field aligns left, where the hint shows.
            if (inputedString.length() > 0) {
                editText.setGravity(Gravity.CENTER);
            } else {
                editText.setGravity(Gravity.LEFT);
            }
        }

        private void checkIfFinishTyping(String text) {
            // This fires on every change whose formatted length reaches the mask's length, not
            // just the first. With a 9-character mask it fires at 9 characters and again for each
            // later edit that stays at 9 or more.
            if ((delegate != null) && (text.length() >= getMaskFormat().length()))
                delegate.textFieldDidFinishTyping(DefaultTextField.this);
        }
    }

    public DefaultTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public DefaultTextField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

}
