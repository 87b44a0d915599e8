package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.util.CardUtils;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardValidationEnum;
import br.com.torlalin.cleanversion.databinding.FragmentCcsecureCodeBinding;

/**
 * Security-code step. It shows the CVV masked on the card view and stores it on the activity's
 * card when its length matches the brand.
 */
public class CreditCardSecureCodeFragment extends BaseFragment<FragmentCcsecureCodeBinding> {

    private CreditCardFormActivity activity;
    private TextView tvCvv;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // activity is set here, before the listeners that read it are attached.
        activity = (CreditCardFormActivity) getActivity();
        setTextChangedListener();
        setEditorActionListener();
        return view;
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
        return R.layout.fragment_ccsecure_code;
    }

    /**
     * De acordo com a bandeira do cartão, o CVV pode ter uma quantidade diferente de caracteres. Por isso o tamanho máximo
     * do campo é definido neste método.
     * <p>
     * Caso a bandeira não seja encontrada, usa o tamanho padrão de 3 caracteres.
     */
    private void setupCvvMaxLength() {
        // The brand is read from the activity's card each time, so the limit follows the brand
        // currently stored there. An unknown brand falls back to 3.
        CreditCardValidationEnum creditCardValidationEnum = CreditCardValidationEnum.getCardByBrand(activity.getCreditCard().getBrand());
        int length = creditCardValidationEnum != null ? creditCardValidationEnum.getCvvLength() : CardUtils.CARD_CVV_DEFAULT;
        // setFilters replaces every filter on the field, including any set in the layout.
        InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(length)};
        binding.etCvv.setFilters(filterArray);
    }

    /**
     * Adiciona um 'text changed listener' para o campo CVV
     */
    private void setTextChangedListener() {
        binding.etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until setCvv supplies tvCvv, text changes neither update the card view nor
                // change the next button.
                if (tvCvv != null) {
                    setupCvv(s);
                }
            }
        });
    }

    /**
     * Caso o CVV do cartão seja valido a {@link CreditCardFormActivity} é atualizada com o novo valor e é habilitado o botão nextButton
     * Se o CVV for inválido então o texto exibido é limpo e o botão não é habilitado
     *
     * @param s é o valor do CVV.
     */
    private void setupCvv(Editable s) {
        setupCvvMaxLength();
        // Each digit becomes '*', e.g. "123" shows as "***". Characters other than 0-9 pass
        // through unchanged.
        String cvv = s.toString().replaceAll("[0-9]", "*");
        tvCvv.setText(cvv);
        boolean cvvValid = isCvvValid();
        if (!cvvValid) {
            // Incomplete input clears the card view rather than showing a partial mask. A security
            // code stored earlier is left on the card.
            tvCvv.setText("");
        } else {
            activity.getCreditCard().setSecurityCode(s.toString());
        }
        activity.setNextButtonEnable(cvvValid);
    }

    /**
     * Captura o clique no 'done' do teclado virtual: se o CVV for válido, avança para o próximo passo,
     * habilita o 'next button' e atualiza o CVV; caso contrário, desabilita o botão.
     */
    private void setEditorActionListener() {
        binding.etCvv.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && activity != null) {
                if (isCvvValid()) {
                    // Here nextStepClick runs before the button is enabled and the code is saved,
                    // the reverse of the validity step.
                    activity.nextStepClick();
                    activity.setNextButtonEnable(true);
                    activity.getCreditCard().setSecurityCode(getValue());
                } else {
                    activity.setNextButtonEnable(false);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Verifica se o CVV é valido ou não, de acordo com a bandeira do cartão. Caso a bandeira não seja encontrada então é feita
     * a comparação com o tamanho padrão de 3 caracteres.
     */
    private boolean isCvvValid() {
        CreditCardValidationEnum creditCardValidationEnum = CreditCardValidationEnum.getCardByBrand(activity.getCreditCard().getBrand());
        // Only the exact length is checked: 3 for an unknown brand, otherwise the brand's
        // getCvvLength. Content is not checked.
        return getValue().length() == (creditCardValidationEnum != null ? creditCardValidationEnum.getCvvLength() : CardUtils.CARD_CVV_DEFAULT);
    }

    public void setCvv(TextView tvCvv) {
        this.tvCvv = tvCvv;
    }

    public String getValue() {
        if (binding.etCvv != null)
            return binding.etCvv.getText().toString().trim();

        return "";
    }
}
