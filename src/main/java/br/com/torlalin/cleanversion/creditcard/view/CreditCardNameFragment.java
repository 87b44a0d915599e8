/*
 * Collects the card holder's name for the second step of the form. Each text change shows the name
 * on the front card's TextView, toggles the activity's Next button and stores the holder in the
 * shared CreditCard. The Done key with a non-empty name also advances the pager. The text watcher
 * does nothing until the front fragment has passed in its TextView through setCardName, so typing
 * before that changes no activity state.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.FragmentCcnameBinding;

public class CreditCardNameFragment extends BaseFragment<FragmentCcnameBinding> {

    private CreditCardFormActivity activity;
    private TextView tvName;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Cached once per view creation and used by the listeners; it is null if the fragment had
        // no activity at that moment.
        activity = (CreditCardFormActivity) getActivity();

        setTextChangedListener();
        setEditorActionListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CreditCardFormActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ccname;
    }

    private void setEditorActionListener() {

        // Only IME_ACTION_DONE with a cached activity is consumed by returning true; other actions
        // fall through to the default editor handling.
        binding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (activity != null) {
                    String holder = getName();
                    if (!TextUtils.isEmpty(holder)) {
                        activity.setNextButtonEnable(true);
                        // The holder is stored after the pager has advanced; the text watcher has
                        // normally already stored the same name, although untrimmed.
                        activity.nextStepClick();
                        activity.getCreditCard().setHolder(holder);
                    } else {
                        activity.setNextButtonEnable(false);
                    }
                    return true;
                }
            }
            return false;
        });
    }

    private void setTextChangedListener() {

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Intentionally empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Intentionally empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCardNameTextChanged(s);
            }
        });
    }

    /**
     * Blank input counts as empty: "  " shows the sample name and disables Next but does not clear
     * the stored holder. Non-blank input is stored untrimmed, so " AB " is kept with its spaces
     * while getName returns "AB".
     */
    private void setCardNameTextChanged(Editable s) {

        if (tvName != null) {
            if (TextUtils.isEmpty(s.toString().trim())) {
                tvName.setText(R.string.card_name_sample);
                activity.setNextButtonEnable(false);
            } else {
                tvName.setText(s.toString());
                activity.setNextButtonEnable(true);
                activity.getCreditCard().setHolder(s.toString());
            }
        }
    }

    /**
     * Returns the trimmed text, or "" when the binding has no name field.
     */
    public String getName() {
        if (binding.etName != null) {
            return binding.etName.getText().toString().trim();
        }
        return "";
    }

    /**
     * Sets the TextView on the front card that the text watcher writes into; the front fragment
     * calls this from its onViewCreated.
     */
    public void setCardName(TextView tvName) {
        this.tvName = tvName;
    }
}
