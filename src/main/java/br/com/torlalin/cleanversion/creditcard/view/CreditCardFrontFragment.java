/*
 * Shows the front face of the card. Once its view exists, it gives its number, name and validity
 * TextViews to the matching step fragments, so their input appears on the card. It then fills
 * those views from the shared CreditCard for each non-empty field and shows the brand icon when a
 * validation result exists. setCard both sets the icon and writes the brand into the card model.
 * It finishes the host with RESULT_OK when a screen it launched returns RESULT_OK for
 * CLOSE_ACTIVITY.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.model.CardValidation;
import br.com.torlalin.cleanversion.creditcard.model.CreditCard;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreditCardFrontBinding;

public class CreditCardFrontFragment extends BaseFragment<CvFragmentCreditCardFrontBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_credit_card_front;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The cast throws if the host is not CreditCardFormActivity. The step fragments used next
        // are built in the activity's onCreate, so they exist by the time this view is created.
        final CreditCardFormActivity creditCardActivity = (CreditCardFormActivity) getActivity();

        creditCardActivity.getNumberFragment().setCardNumber(getNumber());
        creditCardActivity.getNameFragment().setCardName(getName());
        creditCardActivity.getValidityFragment().setCardValidity(getValidity());

        setupFrontCard(creditCardActivity);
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
     * Fields that are null or empty are skipped, so the layout's placeholder text stays. This also
     * repaints values already entered when the front face is shown again after a flip back.
     */
    private void setupFrontCard(CreditCardFormActivity creditCardActivity) {

        final CreditCard creditCard = creditCardActivity.getCreditCard();

        final String holder = creditCard.getHolder();
        final String cardNumber = creditCard.getCardNumber();
        final String expirationDate = creditCard.getExpirationDate();
        final CardValidation cardValidation = creditCard.getCardValidation();

        if (!TextUtils.isEmpty(holder)) {
            getName().setText(holder);
        }

        if (!TextUtils.isEmpty(cardNumber)) {
            getNumber().setText(cardNumber);
        }

        if (cardValidation != null) {
            setCard(cardValidation);
        }

        if (!TextUtils.isEmpty(expirationDate)) {
            getValidity().setText(expirationDate);
        }

    }

    /**
     * Each getter looks the view up again inside the included front layout and returns null if
     * that id is missing there.
     */
    public TextView getNumber() {
        return binding.creditCardFront.findViewById(R.id.tv_card_number);
    }

    public TextView getName() {
        return binding.creditCardFront.findViewById(R.id.tv_card_name);
    }

    public TextView getValidity() {
        return binding.creditCardFront.findViewById(R.id.tv_validity);
    }

    public ImageView getCardType() {
        return binding.creditCardFront.findViewById(R.id.iv_card_type);
    }

    /**
     * A null validation clears the icon to transparent and leaves the stored brand unchanged.
     * Nothing happens when the fragment has no activity or the icon view is missing.
     */
    public void setCard(CardValidation cardValidation) {

        final CreditCardFormActivity activity = (CreditCardFormActivity) getActivity();
        final ImageView cardTypeView = getCardType();

        if (cardTypeView != null && activity != null) {

            if (cardValidation != null) {
                activity.getCreditCard().setBrand(cardValidation.getCardName());
                cardTypeView.setImageDrawable(ContextCompat.getDrawable(activity, cardValidation.getDrawable()));
            } else {
                cardTypeView.setImageDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
            }
        }
    }
}
