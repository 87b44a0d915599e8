/*
 * Shows the redeemed bonus as the value followed by its unit, and closes the hosting activity when
 * confirm is pressed. newInstance stores both in the arguments. onViewCreated reads them from the
 * arguments on first creation, or from the saved state afterwards, then writes the text.
 * onSaveInstanceState writes the current fields back under the same keys, so both sources share
 * one key set.
 */
package br.com.torlalin.cleanversion.bonus;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentRedeemBonusBinding;

public class RedeemBonusFragment extends BaseFragment<CvFragmentRedeemBonusBinding> {

    private static final String BONUS_VALUE_BUNDLE_KEY = "BONUS_VALUE_BUNDLE_KEY";
    private static String BONUS_UNIT_BUNDLE_KEY = "BONUS_UNIT_BUNDLE_KEY";
    private int value;
    private String unit;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps this instance across configuration changes, so the fields survive rotation; the
        // saved-state branch still covers a recreated process.
        setRetainInstance(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addConfirmClickListener();
        loadArguments(savedInstanceState);
        setBonusValue();
    }

    private void loadArguments(@Nullable Bundle savedInstanceState) {
        // A null bundle means first creation, so the factory arguments are the only source of the
        // values.
        if(savedInstanceState == null) {
            Bundle arguments = getArguments();
            value = arguments.getInt(BONUS_VALUE_BUNDLE_KEY);
            unit = arguments.getString(BONUS_UNIT_BUNDLE_KEY);
        } else {
            value = savedInstanceState.getInt(BONUS_VALUE_BUNDLE_KEY);
            unit = savedInstanceState.getString(BONUS_UNIT_BUNDLE_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BONUS_VALUE_BUNDLE_KEY, value);
        outState.putString(BONUS_UNIT_BUNDLE_KEY, unit);
    }

    private void addConfirmClickListener() {
        binding.confirmButton.setOnClickListener( v -> {
            Activity activity = RedeemBonusFragment.this.getActivity();
            // Finishing the host closes the redemption screen and ends the flow.
            activity.finish();
        });
    }

    public void setBonusValue() {
        // The value and unit are joined with no separator, e.g. 10 and "GB" give "10GB".
        String bonusValue = value + this.unit;
        binding.bonusValueText.setText(bonusValue);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_redeem_bonus;
    }

    /**
     * Values must pass through these arguments, because the system recreates fragments with the
     * no-argument constructor.
     */
    public static RedeemBonusFragment newInstance(int value, String unit) {
        RedeemBonusFragment fragment = new RedeemBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BONUS_VALUE_BUNDLE_KEY, value);
        bundle.putString(BONUS_UNIT_BUNDLE_KEY, unit);
        fragment.setArguments(bundle);
        return fragment;
    }
}
