package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.util.CardUtils;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardFormattingTextWatcher;
import br.com.torlalin.cleanversion.databinding.FragmentCcnumberBinding;
import br.com.torlalin.cleanversion.util.StringUtils;

/**
 * Number step of the card form. It mirrors the typed number onto the card-front view and stores a
 * valid number on the hosting activity's card.
 */
public class CreditCardNumberFragment extends BaseFragment<FragmentCcnumberBinding> {

    private CreditCardFormActivity activity;
    private CreditCardFrontFragment creditCardFrontFragment;
    private TextView tvNumber;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be CreditCardFormActivity. The front fragment must be
        // fetched before setTextChangedListener, which reads its card type when building the
        // watcher.
        activity = (CreditCardFormActivity) getActivity();
        creditCardFrontFragment = activity.getCreditCardFrontFragment();
        setTextChangedListener();
        setEditorActionListener();
        setCustomSelectionActionListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code CLOSE_ACTIVITY closes the form, and RESULT_OK is passed
        // up to whoever started the activity.
        if (requestCode == CreditCardFormActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ccnumber;
    }

    /**
     * Impede a abertura do menu de seleção de texto (copiar/colar) no campo de Nº do Cartão.
     */
    private void setCustomSelectionActionListener() {
        // Returning false from onCreateActionMode cancels the mode, so the copy/paste menu never
        // appears on this field.
        binding.etNumber.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * Captura o clique no 'done' do teclado virtual: se o Nº do Cartão for válido, habilita o 'next button',
     * avança para o próximo passo e atualiza o Nº do Cartão; caso contrário, desabilita o botão.
     */
    private void setEditorActionListener() {
        binding.etNumber.setOnEditorActionListener((textView, actionId, event) -> {
            // Any other action returns false so the editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && activity != null) {

                boolean isNumberValid = isCardNumberValid();
                if (isNumberValid) {
                    activity.setNextButtonEnable(true);
                    // Advancing and saving the number happen only when the stripped number passes
                    // CardUtils.isValid.
                    activity.nextStepClick();
                    activity.getCreditCard().setCardNumber(getCardNumber());
                } else {
                    activity.setNextButtonEnable(false);
                }
                showErrorMessage(!isNumberValid);

                return true;
            }
            return false;
        });
    }

    /**
     * Mostrar a mensagem de erro quando o Nº do Cartão está com o tamanho completo ({@link CardUtils#isCardNumberSize(String)})
     *
     * @param showError Exibe ou não a mensagem de erro
     */
    private void showErrorMessage(boolean showError) {
        // The error shows only once the text has full card-number length. Shorter, still-invalid
        // input clears the error instead of flagging it while the user types.
        if (showError && CardUtils.isCardNumberSize(binding.etNumber.getText().toString())) {
            activity.scrollViewScrollToBottom();
            binding.cardNumberInputText.setError(getString(R.string.card_number_error_message));
            binding.etNumber
                    .getBackground()
                    .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
        } else {
            binding.cardNumberInputText.setError(null);
            binding.etNumber.getBackground().clearColorFilter();
        }
    }

    /**
     * Retorna o resultado se o Nº do cartão é valido
     */
    private boolean isCardNumberValid() {
        // Spaces inserted by the formatting watcher are removed before validation, e.g. "4111 1111
        // 1111 1111" is checked as "4111111111111111".
        String numberCard = binding.etNumber.getText().toString().replace(" ", "");
        return CardUtils.isValid(numberCard);
    }

    /**
     * Adiciona um 'text changed listener' para o campo Nº do Cartão
     */
    private void setTextChangedListener() {
        binding.etNumber.addTextChangedListener(
                new CreditCardFormattingTextWatcher(binding.etNumber, creditCardFrontFragment.getCardType(), getCreditCard(), getCardNumberChanged())
        );
    }

    /**
     * Se o Nº do cartão for válido, este método atualiza o cartão da {@link CreditCardFormActivity} com o Nº do cartão e a validação.
     */
    @NonNull
    private CreditCardFormattingTextWatcher.CreditCard getCreditCard() {
        // The front view gets the watcher's card validation on every change, valid or not. The
        // activity's card only receives number and validation once the number is valid.
        return cardValidation -> {

            creditCardFrontFragment.setCard(cardValidation);

            boolean isCardNumberValid = isCardNumberValid();
            if (isCardNumberValid) {
                activity.setNextButtonEnable(true);
                // The stored number is trimmed but keeps the formatting spaces; only validation
                // strips them.
                activity.getCreditCard().setCardNumber(getCardNumber());
                activity.getCreditCard().setCardValidation(cardValidation);
            } else {
                activity.setNextButtonEnable(false);
            }

            showErrorMessage(!isCardNumberValid);
        };
    }

    /**
     * Campo do Nº do Cartão, na tela da frente do cartão. Exibirá as alterações realizadas no Nº do Cartão apenas.
     */
    @NonNull
    private CreditCardFormattingTextWatcher.CardNumberChanged getCardNumberChanged() {
        return cardNumber -> {
            // tvNumber is used without a null check, so setCardNumber must run before the first
            // text change. Empty input restores the sample text on the card front.
            if (StringUtils.isEmpty(cardNumber)) {
                tvNumber.setText(R.string.card_number_sample);
            } else {
                tvNumber.setText(cardNumber);
            }
        };
    }

    public void setCardNumber(TextView tvCardNumber) {
        this.tvNumber = tvCardNumber;
    }

    public String getCardNumber() {
        // Returns "" when the binding field is null.
        if (binding.etNumber != null)
            return binding.etNumber.getText().toString().trim();

        return "";
    }
}
