/*
 * Reuses ErrorFragment's layout to tell the user a bonus was already redeemed. After the base
 * class sets up its view, it hides the try-again control, replaces the title and texts with
 * bonus-specific strings, recolors the back-home button and shows a coupon image.
 */
package br.com.torlalin.cleanversion.bonus;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;

public class AlreadyUsedBonusFragment extends ErrorFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base class runs first, so whatever it sets on these views is overwritten here and
        // not the reverse.
        super.onViewCreated(view, savedInstanceState);
        bindRedeemBonus();
    }

    private void bindRedeemBonus() {
        // GONE also drops the control from layout, so a retry listener attached by the activity
        // has no visible trigger on this screen.
        binding.cvFragmentErrorTryAgain.setVisibility(View.GONE);
        binding.errorFragmentTitle.setText(getResources().getString(R.string.error_fragment_redeem_bonus_already_used_title));
        binding.errorFragmentDescription.setText(getResources().getString(R.string.error_fragment_redeem_bonus_already_used_descrption));
        binding.errorFragmentBelowDescription.setText(getResources().getString(R.string.error_fragment_redeem_bonus_new_promotions));
        binding.cvFragmentErrorBtnBackHome.setBackgroundColor(getResources().getColor(R.color.colorBackgroundButtonError));
        binding.cvFragmentErrorBtnBackHome.setTextColor(getResources().getColor(R.color.colorTextButtonError));
        binding.errorImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_cupom));
    }

    public static AlreadyUsedBonusFragment newInstance() {
        return new AlreadyUsedBonusFragment();
    }
}
