/*
 * Shows the back face of the card with the security code. When its view is built, it takes the
 * host form activity's secure-code step fragment and hands it the CVV TextView, so that step can
 * write into it. It then fills the TextView once, from the card model's stored code with digits
 * masked, or else from the step's current value. It also finishes the host with RESULT_OK when a
 * screen it launched returns RESULT_OK for CLOSE_ACTIVITY.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreditCardBackBinding;

public class CreditCardBackFragment extends BaseFragment<CvFragmentCreditCardBackBinding> {

    protected CreditCardSecureCodeFragment creditCardSecureCodeFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_credit_card_back;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The cast throws if the host is not CreditCardFormActivity. The secure-code step fragment
        // already exists here because the activity builds it in onCreate.
        final CreditCardFormActivity creditCardActivity = (CreditCardFormActivity) getActivity();

        creditCardSecureCodeFragment = creditCardActivity.getSecureCodeFragment();
        creditCardSecureCodeFragment.setCvv(binding.tvCvv);

        final String securityCode = creditCardActivity.getCreditCard().getSecurityCode();

        if (securityCode != null) {
            // Only digits are masked, one '*' per digit; for example "123" becomes "***" and any
            // other character stays as it is.
            setCvv(securityCode.replaceAll("[0-9]", "*"));
        } else {
            setCvv(creditCardSecureCodeFragment.getValue());
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CreditCardFormActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * A null or empty value leaves whatever text the layout or the secure-code step already put in
     * the view.
     */
    private void setCvv(String cvv) {
        if (!TextUtils.isEmpty(cvv)) {
            binding.tvCvv.setText(cvv);
        }
    }
}
