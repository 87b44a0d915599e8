/*
 * Shows the summary of a credit-card bill payment made with a card already saved, asks for the
 * card's CVV and sends the payment to a presenter. The payment comes in as a parcelable intent
 * extra. The pay button stays disabled until the typed CVV is exactly as long as the CVV for the
 * card's brand. The presenter answers through the view contract: showLoad and hideLoad swap the
 * loading container with the action area. On success the code logs analytics and a purchase,
 * stores the title id in shared preferences and opens a success popup whose callback returns
 * RESULT_OK; on failure it shows an error popup or a retry screen.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics;
import br.com.torlalin.cleanversion.creditcard.contract.PaymentResumeContract;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;
import br.com.torlalin.cleanversion.creditcard.presenter.PaymentResumePresenter;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardValidationEnum;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentResumeSavedCraditCardBinding;
import br.com.torlalin.cleanversion.fragment.LoadingFragment;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaymentResumeSavedCreditCardActivity extends BaseActivity<ActivityPaymentResumeSavedCraditCardBinding>
        implements PaymentResumeContract.View {

    /**
     * Minimum gap, in milliseconds, between two pay-button taps for the second one to start a
     * payment.
     */
    private static final long THRESHOLD_MILLIS = 1000L;
    private LoadingFragment loadingFragment;
    /**
     * Assigned only in setPresenter; setupPresenter keeps no reference, so this stays null until
     * something calls setPresenter.
     */
    private PaymentResumeContract.Presenter presenter;
    private CreditCardPayment creditCardPayment;
    public static final String EXTRA_CREDIT_CARD_PAYMENT = "EXTRA_CREDIT_CARD_PAYMENT";

    /**
     * Uptime of the last pay-button tap, counted whether or not the tap started a payment; starts
     * at 0.
     */
    private long lastClickMillis;

    /**
     * Launches for a result, so the caller receives RESULT_OK once the user confirms the success
     * popup.
     */
    public static void start(Activity activity, CreditCardPayment creditCardPayment, int requestCode) {
        Intent storyIntent = new Intent(activity, PaymentResumeSavedCreditCardActivity.class);
        storyIntent.putExtra(EXTRA_CREDIT_CARD_PAYMENT, creditCardPayment);
        activity.startActivityForResult(storyIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Almost every method dereferences this, so callers must put a non-null payment under this
        // key, as start does.
        creditCardPayment = getIntent().getParcelableExtra(EXTRA_CREDIT_CARD_PAYMENT);

        // The presenter is set up before the listeners that lead to payBill are attached, and the
        // resume is drawn only after the payment has been read.
        setupPresenter();
        setupToolbar();
        setupListeners();
        showPaymentResume();
        setupCvvTextListener();
        // The CVV field starts empty, so the button begins in the same disabled, gray state that
        // enablePaymentButton uses for an invalid CVV.
        binding.paymentResumePayBillButton.setEnabled(false);
        binding.paymentResumePayBillButton.setBackgroundResource(R.color.colorGrayLight);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the summary view is tagged again after
        // returning from the background.
        trackEventCreditCardPaymentBillScreen();
    }

    private void setupListeners() {
        binding.paymentResumePayBillButton.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            // Taps at 5000 and 5600 ms differ by 600, so the second is ignored; lastClickMillis
            // still becomes 5600, so a third tap at 6400 is ignored too, and steady tapping under
            // a second apart never pays.
            if (now - lastClickMillis > THRESHOLD_MILLIS) {
                payBill();
            }
            lastClickMillis = now;
        });
    }

    private void payBill() {
        // This check is needed because the retry action in showInternetError also calls payBill
        // directly.
        if (!isCvvNumberValid()) return;

        // Fraud analysis is switched off and the CVV is set on the payment before the DTO is built
        // from it.
        creditCardPayment.disableFraudAnalysis();
        String cvv = binding.paymentResumeCvv.getText().toString();
        creditCardPayment.getCreditCard().setSecurityCode(cvv);
        CreditCardPaymentDTO creditCardPaymentDTO = new CreditCardPaymentDTO(creditCardPayment);

        presenter.payBill(creditCardPaymentDTO);
    }

    /**
     * The saved card's brand is its card name ("Visa", "Master"...), the one the card list was
     * filtered by, so the card is found by that name.
     */
    private boolean isCvvNumberValid() {
        String cardBrand = creditCardPayment.getCreditCard().getBrand();
        CreditCardValidationEnum ccve = CreditCardValidationEnum.getCardByBrand(cardBrand);
        // The length must match exactly: with a brand CVV length of 3, both "12" and "1234" fail.
        return (binding.paymentResumeCvv.getText().length() == ccve.getCvvLength());
    }

    /**
     * Enables the button and tints it accent when the CVV is valid; otherwise disables it and
     * tints it gray.
     */
    private void enablePaymentButton() {
        if (!isCvvNumberValid()) {
            binding.paymentResumePayBillButton.setEnabled(false);
            binding.paymentResumePayBillButton.setBackgroundResource(R.color.colorGrayLight);
        } else {
            binding.paymentResumePayBillButton.setEnabled(true);
            binding.paymentResumePayBillButton.setBackgroundResource(R.color.colorAccent);
        }
    }

    private void setupCvvTextListener() {
        binding.paymentResumeCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks validity after each edit, so deleting a digit disables the button
                // again.
                enablePaymentButton();
            }
        });
    }

    private void setupPresenter() {
        // The new presenter is not stored here, so the presenter field depends on setPresenter
        // being called.
        new PaymentResumePresenter(this, new PaymentRepository());
    }

    private void showPaymentResume() {
        binding.paymentResumeDueDateText.setText(getDueDateFormatted());
        binding.partialPaymentValue.paymentValueText.setText(creditCardPayment.getValueFormatted());
        binding.partialPaymentValue.paymentCentsText.setText(creditCardPayment.getCentsFormatted());
        // The saved-card label is filled with the trailing digits taken from the card's masked
        // number.
        binding.paymentResumeSaveCardText.setText(String.format(getString(R.string.payment_resume_saved_credit_card), creditCardPayment.getCreditCard().getLastNumbersFromMaskedNumber()));
        CreditCardValidationEnum cardByBrand = CreditCardValidationEnum.getCardByBrand(creditCardPayment.getCreditCard().getBrand());
        // The brand icon is set only when the brand matches a known card; otherwise the layout's
        // default image stays.
        if (cardByBrand != null) {
            binding.paymentResumeSaveCardType.setImageResource(cardByBrand.getIcon());
        }
    }

    private String getDueDateFormatted() {
        return String.format(getString(R.string.payment_resume_due_date), DateUtils.formatDayMonth(creditCardPayment.getTitleDueDate()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_resume_saved_cradit_card;
    }

    @Override
    protected int getToolbarResId() {
        return binding.paymentSavedCreditCardToolbar.getId();
    }

    @Override
    public void showPayBillWithSuccess(CreditCardPaymentResponse creditCardPaymentResponse) {
        // Order on success: analytics event, purchase log, saved title id, then the popup whose
        // button finishes this screen.
        trackEventCreditCardSuccessScreen();
        trackBrazeEvents(creditCardPaymentResponse.getTransactionId());
        savePaymentAction();
        PopupCreditCardPaymentDialog.showSuccessfulPopup(getSupportFragmentManager(), true, this::takeUserBillingScreen, creditCardPayment.getCreditCard().getBrand());
    }

    private void trackBrazeEvents(String transactionId) {
        AppboyProperties appboyProperties = getAppboyProperties(transactionId);
        BigDecimal purchaseAmount = new BigDecimal(String.valueOf(creditCardPayment.getTitleValue()));
        // Logs the payment as a purchase of product "bill_payment" in "USD", with the bill dates,
        // contract, transaction id and method attached as properties.
        Appboy.getInstance(this).logPurchase("bill_payment", "USD", purchaseAmount, appboyProperties);
    }

    @NonNull
    private AppboyProperties getAppboyProperties(String transactionId) {
        AppboyProperties appboyProperties = new AppboyProperties();
        appboyProperties.addProperty("billDueDate", DateUtils.formatYearMonthDayTime(creditCardPayment.getTitleDueDate()));
        appboyProperties.addProperty("billCycleStartDate", DateUtils.formatYearMonthDayTime(creditCardPayment.getCycleStart() ));
        appboyProperties.addProperty("billCycleEndDate", DateUtils.formatYearMonthDayTime( creditCardPayment.getCycleEnd() ));
        appboyProperties.addProperty("contract_ID", SessionUtils.getContractId(this));
        appboyProperties.addProperty("transactionId", transactionId);
        appboyProperties.addProperty("paymentMethod", "creditCard");
        return appboyProperties;
    }

    private void savePaymentAction() {
        String titleId = creditCardPayment.getTitleId();
        // String.valueOf turns a null title id into the text "null" rather than failing.
        SharedPreferencesUtils.getEditor(this).putString("EXTRA_CREDIT_CARD_ID", String.valueOf(titleId)).apply();
    }

    private void takeUserBillingScreen() {
        // Passed to the success popup and run when its button is tapped, so the caller sees
        // RESULT_OK only after the user confirms.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showPayBillWithError(String errorMessage) {
        trackEventErrorScreen(errorMessage);
        // The listener is empty, so tapping the button only closes the popup and leaves the user
        // here to try again.
        PopupCreditCardPaymentDialog.showErrorPopup(getSupportFragmentManager(), true, () -> {
        });
    }

    @Override
    public void showLoad() {
        // Created once and reused on later calls, so a repeated payment shows the same loading
        // fragment.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(getString(R.string.bill_payment_processing_loading));
        }

        addFragment(getSupportFragmentManager(), loadingFragment, false,
                LoadingFragment.class.getSimpleName(),
                binding.paymentResumeLoad.getId());

        binding.paymentResumeLoad.setVisibility(View.VISIBLE);
        binding.paymentResumeActions.setVisibility(View.GONE);
    }

    @Override
    public void hideLoad() {
        // Does nothing if showLoad never ran, so calling hideLoad first is harmless.
        if (loadingFragment != null) {
            removeFragment(getSupportFragmentManager(), loadingFragment);
            binding.paymentResumeLoad.setVisibility(View.GONE);
            binding.paymentResumeActions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInternetError() {
        trackEventErrorScreen("Falha de Conexão");
        // The retry action runs payBill, which checks the CVV again before paying.
        showError(binding.paymentResumeLoad.getId(), binding.paymentResumeActions.getId(), this::payBill);
    }

    @Override
    public void setPresenter(PaymentResumeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void trackEventCreditCardPaymentBillScreen() {
        Map<String, Object> customProperties = new HashMap<>();
        // Each of the three tracking methods tags its event with the payment origin under
        // "billing".
        customProperties.put("billing", creditCardPayment.getOrigin());
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: CreditCardSummaryScreen View", customProperties);

    }

    private void trackEventCreditCardSuccessScreen() {
        Map<String, Object> customProperties = new HashMap<>();
        customProperties.put("billing", creditCardPayment.getOrigin());
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: SuccessScreen View", customProperties);
    }

    private void trackEventErrorScreen(String error) {
        Map<String, Object> customProperties = new HashMap<>();
        customProperties.put("billing", creditCardPayment.getOrigin());
        // The error text goes out as is, either the presenter's message or the fixed
        // connection-failure label.
        customProperties.put("error_type", error);
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: FailureScreen View", customProperties);
    }

}
