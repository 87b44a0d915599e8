/*
 * Shows the summary of a credit-card bill payment, with due date, amount and chosen card, and
 * submits it through a presenter when the pay button is tapped. onCreate reads the
 * CreditCardPayment extra first, because every display and tracking method reads it, and then
 * creates the presenter, which arrives through setPresenter. The presenter drives the screen
 * through the View callbacks: showLoad and hideLoad swap the loading fragment with the content,
 * and success or failure is shown in a popup. On success the payment is reported to analytics and
 * Appboy and the title id is saved to shared preferences. Dismissing the success popup then
 * finishes with RESULT_OK, so the calling screens close in turn.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics;
import br.com.torlalin.cleanversion.creditcard.contract.PaymentResumeContract;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;
import br.com.torlalin.cleanversion.creditcard.presenter.PaymentResumePresenter;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardValidationEnum;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentResumeBinding;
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

public class PaymentResumeActivity extends BaseActivity<ActivityPaymentResumeBinding> implements PaymentResumeContract.View {

    public static final String EXTRA_CREDIT_CARD_ID = "EXTRA_CREDIT_CARD_ID";
    public static final String EXTRA_CREDIT_CARD_PAYMENT = "EXTRA_CREDIT_CARD_PAYMENT";
    private static final long THRESHOLD_MILLIS = 1000L;
    /**
     * Elapsed-realtime of the last tap on the pay button, whether that tap was accepted or
     * ignored. It starts at zero.
     */
    private long lastClickMillis;
    private CreditCardPayment creditCardPayment;
    private PaymentResumeContract.Presenter presenter;
    private LoadingFragment loadingFragment;

    public static void start(Activity activity, CreditCardPayment creditCardPayment, int requestCode) {
        Intent intent = new Intent(activity, PaymentResumeActivity.class);
        intent.putExtra(EXTRA_CREDIT_CARD_PAYMENT, creditCardPayment);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creditCardPayment = getIntent().getParcelableExtra(EXTRA_CREDIT_CARD_PAYMENT);
        setupPresenter();
        setupToolbar();
        setupListeners();
        showPaymentResume();
        showCreditCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackEventCreditCardPaymentBillScreen();
    }

    private void setupListeners() {
        binding.paymentResumePayBillButton.setOnClickListener(v -> {
            // A tap pays only if more than THRESHOLD_MILLIS have passed since the previous tap,
            // and every tap resets the clock. For example, taps at 5000, 5600 and 6400 ms pay only
            // once, because the later gaps are 600 and 800 ms. elapsedRealtime counts from boot,
            // so changing the wall clock does not affect the check.
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickMillis > THRESHOLD_MILLIS) {
                payBill();
            }
            lastClickMillis = now;
        });
    }

    private void payBill() {
        // The save-card checkbox is read at submit time and stored on the card before the DTO is
        // built, so a retry picks up the checkbox's current state.
        boolean saveCard = binding.paymentResumeSaveCardCheck.isChecked();
        creditCardPayment.getCreditCard().setSaveCard(saveCard);
        CreditCardPaymentDTO creditCardPaymentDTO = new CreditCardPaymentDTO(creditCardPayment);
        presenter.payBill(creditCardPaymentDTO);
    }

    private void setupPresenter() {
        // The new presenter is not kept here. The presenter field is filled only through
        // setPresenter, and payBill relies on that having happened.
        new PaymentResumePresenter(this, new PaymentRepository());
    }

    private void showPaymentResume() {
        binding.paymentResumeDueDateText.setText(getDueDateFormatted());
        binding.partialPaymentValue.paymentCentsText.setText(creditCardPayment.getCentsFormatted());
        binding.partialPaymentValue.paymentValueText.setText(creditCardPayment.getValueFormatted());

        // The template receives the card's last numbers, so the save option names the card being
        // used.
        binding.paymentResumeSaveCardText.setText(String.format(getString(R.string.payment_resume_save_credit_card), creditCardPayment.getCreditCard().getLastNumbers()));
    }

    private void showCreditCard() {
        // The card views are looked up by id inside the included card layout.
        TextView textViewCardNumber = binding.creditCard.findViewById(R.id.tv_card_number);
        TextView textViewCardName = binding.creditCard.findViewById(R.id.tv_card_name);
        TextView textViewCardValidity = binding.creditCard.findViewById(R.id.tv_validity);
        ImageView imageViewCardType = binding.creditCard.findViewById(R.id.iv_card_type);

        textViewCardNumber.setText(creditCardPayment.getCreditCard().getCardNumber());
        textViewCardName.setText(creditCardPayment.getCreditCard().getHolder());
        textViewCardValidity.setText(creditCardPayment.getCreditCard().getExpirationDate());

        CreditCardValidationEnum creditCardValidationEnum = CreditCardValidationEnum.getCardByBrand(creditCardPayment.getCreditCard().getBrand());

        // The brand icon is set only when the brand maps to a CreditCardValidationEnum; otherwise
        // the layout's default image remains.
        if (creditCardValidationEnum != null) {
            imageViewCardType.setImageResource(creditCardValidationEnum.getIcon());
        }
    }

    private String getDueDateFormatted() {
        return String.format(getString(R.string.payment_resume_due_date),
                DateUtils.formatDayMonth(creditCardPayment.getTitleDueDate()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_resume;
    }

    @Override
    protected int getToolbarResId() {
        return binding.toolbar.getId();
    }

    @Override
    public void showPayBillWithSuccess(CreditCardPaymentResponse creditCardPaymentResponse) {
        // Tracking, the home trigger and saving the title id all happen before the popup appears.
        // The screen finishes only when the popup's callback runs.
        trackEventCreditCardSuccessScreen();
        trackBrazeEvents(creditCardPaymentResponse.getTransactionId());
        AppBoyApplicationInteractor.sendTrigger(getApplicationContext(), LogTrigger.TRIGGER_HOME);
        savePaymentAction();
        String cardBrand = creditCardPayment.getCreditCard().getBrand();
        PopupCreditCardPaymentDialog.showSuccessfulPopup(getSupportFragmentManager(), true, () -> takeUserBillingScreen(), cardBrand);
    }

    private void trackBrazeEvents(String transactionId) {
        AppboyProperties appboyProperties = getAppboyProperties(transactionId);
        // The bill value is turned into a BigDecimal through its string form, since logPurchase
        // takes a BigDecimal price. It is logged as product bill_payment in USD.
        BigDecimal billValue = new BigDecimal(String.valueOf(creditCardPayment.getTitleValue()));
        Appboy.getInstance(this).logPurchase("bill_payment", "USD", billValue, appboyProperties);
    }

    @NonNull
    private AppboyProperties getAppboyProperties(String transactionId) {
        AppboyProperties appboyProperties = new AppboyProperties();
        // All three bill dates use DateUtils.formatYearMonthDayTime, and the contract id comes
        // from the current session.
        appboyProperties.addProperty("billDueDate", DateUtils.formatYearMonthDayTime(creditCardPayment.getTitleDueDate()));
        appboyProperties.addProperty("billCycleStartDate", DateUtils.formatYearMonthDayTime(creditCardPayment.getCycleStart()));
        appboyProperties.addProperty("billCycleEndDate", DateUtils.formatYearMonthDayTime(creditCardPayment.getCycleEnd()));
        appboyProperties.addProperty("contract_ID", SessionUtils.getContractId(this));
        appboyProperties.addProperty("transactionId", transactionId);
        appboyProperties.addProperty("paymentMethod", "creditCard");
        return appboyProperties;
    }

    private void savePaymentAction() {
        String id = creditCardPayment.getTitleId();
        // String.valueOf stores a null title id as the text null rather than leaving the key out.
        // apply writes the preference asynchronously.
        SharedPreferencesUtils.getEditor(this).putString(EXTRA_CREDIT_CARD_ID, String.valueOf(id)).apply();
    }


    private void takeUserBillingScreen() {
        // RESULT_OK reaches the launching screen through its request code and makes it close as
        // well.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showPayBillWithError(String errorMessage) {
        trackEventErrorScreen(errorMessage);
        // The empty callback leaves the user on this summary, so the pay button can be tapped
        // again.
        PopupCreditCardPaymentDialog.showErrorPopup(getSupportFragmentManager(), true, () -> {
        });
    }

    @Override
    public void showLoad() {
        // The loading fragment is created on the first call and reused on later ones. The content,
        // actions and card are hidden while it is shown.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(getString(R.string.bill_payment_processing_loading));
        }
        addFragment(getSupportFragmentManager(), loadingFragment, false, LoadingFragment.class.getSimpleName(), binding.paymentResumeLoad.getId());
        binding.paymentResumeLoad.setVisibility(View.VISIBLE);
        binding.paymentResumeContent.setVisibility(View.GONE);
        binding.paymentResumeActions.setVisibility(View.GONE);
        binding.creditCardFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoad() {
        // Does nothing until showLoad has created the loading fragment, so an earlier call leaves
        // the layout unchanged.
        if (loadingFragment != null) {
            removeFragment(getSupportFragmentManager(), loadingFragment);
            binding.paymentResumeLoad.setVisibility(View.GONE);
            binding.paymentResumeContent.setVisibility(View.VISIBLE);
            binding.paymentResumeActions.setVisibility(View.VISIBLE);
            binding.creditCardFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInternetError() {
        trackEventErrorScreen("Falha de Conexão");
        // The retry action runs payBill again, which rebuilds the DTO from the current checkbox
        // state.
        showError(binding.paymentResumeLoad.getId(), binding.paymentResumeActions.getId(), () -> payBill());
    }

    @Override
    public void setPresenter(PaymentResumeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void trackEventCreditCardPaymentBillScreen(){
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("billing", creditCardPayment.getOrigin());
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: CreditCardSummaryScreen View", eventData);
    }

    private void trackEventCreditCardSuccessScreen(){
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("billing", creditCardPayment.getOrigin());
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: SuccessScreen View", eventData);
    }

    private void trackEventErrorScreen(String errorMessage){
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("billing", creditCardPayment.getOrigin());
        eventData.put("error_type", errorMessage);
        OneShotAnalytics.getInstance(this).tagEvent("OneShot: FailureScreen View", eventData);
    }
}
