/*
 * A FrameLayout text field that validates its input live against the regex and error message from
 * a ProfileInputData. Its error styling and the isDirty flag are exposed to callers. The watcher
 * from init always runs, and a required attribute adds a second watcher that also rejects blank
 * text. setInputData must be called before any non-silent change, because both watchers and
 * isValid read its regex. setText suppresses validation through isSilent, so programmatic values
 * do not show errors or mark the field dirty.
 */
package br.com.torlalin.cleanversion.profile.view.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvViewProfileInput2Binding;
import br.com.torlalin.cleanversion.profile.view.input.model.ProfileInputData;

public class ProfileInputTextfield extends FrameLayout {
    CvViewProfileInput2Binding binding;
    /**
     * isErrorEnabled mirrors the error styling so the watchers can skip reapplying it. isDirty
     * becomes true after a user edit that gets past the early return. isSilent is true only inside
     * setText.
     */
    private boolean isErrorEnabled, isDirty, isSilent;
    private ProfileInputData inputData;

    public ProfileInputTextfield(Context context) {
        super(context);
        init(context);
    }

    public ProfileInputTextfield(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setCustomAttributes(context, attrs);
    }

    public ProfileInputTextfield(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setCustomAttributes(context, attrs);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = CvViewProfileInput2Binding.inflate(inflater,this,true);
        addTextListener();
    }

    private void setCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileInput, 0, 0);
        try{
            // getDimension returns pixels, so the fallback of 20 is 20px, and the size is applied
            // in COMPLEX_UNIT_PX to avoid scaling it a second time.
            float fontSize = a.getDimension(R.styleable.ProfileInput_profileInputTextSize, 20);
            binding.inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);

            // Without the attribute the value is -1 and no filter is set. Any positive value, such
            // as 50, replaces the field's filters with a single 50-character length filter.
            int maxLength = a.getInt(R.styleable.ProfileInput_maxLength,-1);
            if(maxLength > 0){
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(maxLength);
                binding.inputEditText.setFilters(filterArray);
            }
            requiredField(a);
        }finally {
            a.recycle();
        }
    }

    private void requiredField(TypedArray a) {
        boolean required = a.getBoolean(R.styleable.ProfileInput_required,false);
        if(required){
            binding.inputEditText.addTextChangedListener(onChange());
        }
    }

    /**
     * The required-field watcher. Unlike getWatcher, its regex check alone decides the error, so
     * an empty string clears the error when the regex matches it.
     */
    private TextWatcher onChange() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isSilent) {
                    if (s.toString().matches(inputData.getRegex())) {
                        setLayoutNoError();
                    } else {
                        if (isErrorEnabled) {
                            // Once the error is already shown, a failing change returns here, so
                            // the error is not reapplied and isDirty is left unchanged.
                            return;
                        }
                        setLayoutError();
                    }
                    isDirty = true;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "   " is flagged and then cleared. Clearing fires
                // the watchers again with empty text, and they return early because the error is
                // already on.
                if(!isSilent && s.toString().trim().isEmpty()){
                    setLayoutError();
                    s.clear();
                }
            }
        };
    }

    public void setInputData(ProfileInputData inputData) {
        this.inputData = inputData;
        binding.inputLayout.setHint(inputData.getTitle());
    }

    public void setText(String text) {
        // The flag is set around the call because setText fires the watchers synchronously, and
        // they check it before validating.
        isSilent = true;
        binding.inputEditText.setText(text);
        isSilent = false;
    }

    public void setHint(String hint){
        binding.inputLayout.setHint(hint);
    }

    public void resetState() {
        setLayoutNoError();
    }

    public String getText() {
        return binding.inputEditText.getText().toString();
    }

    private void addTextListener() {
        binding.inputEditText.addTextChangedListener(getWatcher());
    }

    @NonNull
    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!isSilent){
                    // Clears the error for non-empty text that matches the regex (as isValid). Any
                    // other text takes the error branch.
                    if(s.toString().matches(inputData.getRegex()) && !s.toString().isEmpty()){
                        setLayoutNoError();
                    }else{
                        if(isErrorEnabled){
                            return;
                        }
                        setLayoutError();
                    }
                    isDirty = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void setLayoutError(){

        binding.inputLayout.setErrorEnabled(true);
        binding.inputLayout.setError(inputData.getErrorMessage());
        // The background tint is switched along with the error text, and setLayoutNoError restores
        // the light gray. getResources().getColor without a theme is the legacy API, which is
        // deprecated from API 23 on.
        binding.inputEditText.getBackground().setColorFilter(getResources().getColor(R.color.colorError), PorterDuff.Mode.SRC_ATOP);
        isErrorEnabled = true;
    }

    private void setLayoutNoError(){
        binding.inputLayout.setErrorEnabled(false);
        binding.inputLayout.setError("");
        binding.inputEditText.getBackground().setColorFilter(getResources().getColor(R.color.colorGrayLight), PorterDuff.Mode.SRC_ATOP);
        isErrorEnabled = false;
    }

    /**
     * Computed from the current text on each call, independent of isErrorEnabled. It can return
     * false while no error is shown, for example after setText with an invalid value.
     */
    public boolean isValid() {
        String input = binding.inputEditText.getText().toString();
        return input.matches(inputData.getRegex()) && !input.isEmpty();
    }

    public boolean isDirty(){
        return isDirty;
    }

    /**
     * Only the inner EditText is enabled or disabled. The FrameLayout's own enabled state is not
     * changed.
     */
    public void setEnabled(boolean enabled) {
        binding.inputEditText.setEnabled(enabled);
    }

    public void setTextColor(int textColor){
        // textColor must be a color resource id, not a color value, because it is resolved through
        // getResources().
        binding.inputEditText.setTextColor(getResources().getColor(textColor));
    }
}
