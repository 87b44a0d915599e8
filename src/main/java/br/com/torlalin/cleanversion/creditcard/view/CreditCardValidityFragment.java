/*
 * Handles the expiry-date step of the card form. Each formatted date is mirrored onto the
 * card-front preview and checked with CardUtils.isValidDate; a valid date enables the host
 * activity's next button and is stored, trimmed, on its card. The watcher callback validates on
 * every edit, while the keyboard done action validates the current text and also advances to the
 * next step. The host must be a CreditCardFormActivity whose front fragment already exists when
 * the view is created.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.util.CardUtils;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardExpiryTextWatcher;
import br.com.torlalin.cleanversion.databinding.FragmentCcvalidityBinding;
import br.com.torlalin.cleanversion.util.StringUtils;

public class CreditCardValidityFragment extends BaseFragment<FragmentCcvalidityBinding> {

    private CreditCardFormActivity activity;

    private TextView tvValidity;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException under any other host, and the front fragment's
        // validity view must already exist, since the watcher callback writes to it without a null
        // check.
        activity = (CreditCardFormActivity) getActivity();
        tvValidity = activity.getCreditCardFrontFragment().getValidity();
        binding.etValidity.addTextChangedListener(
                new CreditCardExpiryTextWatcher(binding.etValidity, date -> {
                    // An emptied field puts the sample text back on the preview instead of leaving
                    // it blank.
                    if (StringUtils.isEmpty(date)) {
                        tvValidity.setText(R.string.card_validity_sample);
                    } else {
                        tvValidity.setText(date);
                    }
                    // Runs after each edit, so the next button is enabled or disabled to match the
                    // date as it is typed.
                    validateCardExpirationDate(date);
                }));

        setEditorActionListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for CLOSE_ACTIVITY closes the form and passes RESULT_OK up; activity
        // stays null until onViewCreated has run.
        if (requestCode == CreditCardFormActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * Se a data de vencimento do cartão for válida, habilita o botão "Next" e atualiza a data no cartão;
     * caso contrário, mostra o erro e desabilita o botão.
     *
     * @param date valor da data de vencimento do cartão
     */
    private void validateCardExpirationDate(String date) {

        if (CardUtils.isValidDate(date.trim())) {
            activity.setNextButtonEnable(true);
            activity.getCreditCard().setExpirationDate(date.trim());
        } else {
            showErrorMessage();
            activity.setNextButtonEnable(false);
        }
    }

    /**
     * Mostrar a mensagem de erro se o tamanho da data inserida tiver pelo menos 5 caracteres; caso contrário, limpa o erro
     */
    private void showErrorMessage() {
        // Errors stay hidden while the text is shorter than CARD_EXPIRATION_DATE_SIZE_5, so a
        // half-typed date is not flagged.
        if (binding.etValidity.getText().length() >= CardUtils.CARD_EXPIRATION_DATE_SIZE_5) {
            activity.scrollViewScrollToBottom();
            binding.cardValidityInputText.setError(getString(R.string.card_validity_error_message));
            binding.etValidity
                    .getBackground()
                    .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);

        } else {
            binding.cardValidityInputText.setError(null);
            binding.etValidity.getBackground().clearColorFilter();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ccvalidity;
    }

    private void setEditorActionListener() {
        binding.etValidity.setOnEditorActionListener((textView, actionId, event) -> {
            // Other IME actions, or a null activity, return false so the editor keeps its default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && activity != null) {

                String cardValidity = getValidity();

                if (CardUtils.isValidDate(cardValidity)) {
                    activity.setNextButtonEnable(true);
                    activity.getCreditCard().setExpirationDate(cardValidity);
                    // The date is stored before nextStepClick, so it is already set when the step
                    // changes.
                    activity.nextStepClick();
                } else {
                    showErrorMessage();
                    activity.setNextButtonEnable(false);
                }
                return true;
            }
            return false;
        });
    }

    public void setCardValidity(TextView tvCardValidity) {
        // onViewCreated overwrites this with the front fragment's view, so a value set earlier
        // does not survive view creation.
        this.tvValidity = tvCardValidity;
    }

    public String getValidity() {
        // Returns the trimmed text, or an empty string when the binding's field is null.
        if (binding.etValidity != null)
            return binding.etValidity.getText().toString().trim();

        return "";
    }
}
