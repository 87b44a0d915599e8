/*
 * Shows a bill's barcode, due date and amount, with actions to copy the barcode or pay by credit
 * card, plus an automatic-debit notice when the payment uses it. The CreditCardPayment from
 * getStartIntent is read in onCreate and used by every later step. onStart refills the bill
 * details and sets the click listeners each time the screen becomes visible. The credit-card
 * option appears only when the due date reaches a fixed threshold and the one-shot feature flag is
 * on. The card flow is started with CLOSE_ACTIVITY, and an OK result from it finishes this screen
 * with OK too.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.featureflag.OneShotFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils;
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentOptionsBinding;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.views.error.ErrorModel;
import br.com.torlalin.cleanversion.views.error.GenericErrorActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PaymentOptionsActivity extends BaseActivity<ActivityPaymentOptionsBinding> {

    private static final String EXTRA_CREDIT_CARD_PAYMENT = "EXTRA_CREDIT_CARD_PAYMENT";
    private static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    public static final String DATE_THRESHOLD = "2019-02-15";
    private CreditCardPayment creditCardPayment;
    /**
     * Request code handed to the card payment flow; onActivityResult matches it to decide whether
     * to close this screen.
     */
    private static final int CLOSE_ACTIVITY = 38;

    public static Intent getStartIntent(Activity activity, CreditCardPayment creditCardPayment, String origin) {
        Intent intent = new Intent(activity, PaymentOptionsActivity.class);
        intent.putExtra(EXTRA_CREDIT_CARD_PAYMENT, creditCardPayment);
        intent.putExtra(EXTRA_ORIGIN, origin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        creditCardPayment = getIntent().getParcelableExtra(EXTRA_CREDIT_CARD_PAYMENT);

        // The payment method status yields a string resource id, which is resolved with getString
        // and inserted into the payment method template. Without automatic debit, the card keeps
        // the visibility set in its layout.
        if (creditCardPayment.isAutomaticDebit()) {
            String descriptionAutomaticDebit = String.format(getString(R.string.credit_card_payment_method),
                    getString(creditCardPayment.getPaymentMethodStatus().getPaymentMethodStatus()));

            binding.paymentOptionsAutomaticDebitText.setText(descriptionAutomaticDebit);
            binding.automaticDebitCardView.setVisibility(View.VISIBLE);
        }
        showCreditCardButtonIfNeeded();
    }

    private void showCreditCardButtonIfNeeded() {
        binding.paymentOtherOptions.setVisibility(getVisibilityCreditCardButton());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_options;
    }

    @Override
    protected int getToolbarResId() {
        return binding.optionsPaymentToolbar.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the bill details reflect the current payment object.
        // setOnClickListener replaces the existing listeners rather than stacking new ones.
        super.onStart();
        showBarcodeAndBillDetails();
        setupListeners();
    }

    private boolean needToShowButton () {
        // DATE_THRESHOLD is parsed as midnight in the device's default time zone, and the title
        // due date is compared against that millisecond value. A due date at that instant or later
        // shows the button.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Long dateThreshold = null;
        try {
            dateThreshold = formatter.parse(DATE_THRESHOLD).getTime();
        } catch (ParseException e) {
            Log.d(PaymentOptionsActivity.class.getSimpleName(), e.getMessage());
        }

        return creditCardPayment.getTitleDueDate() >= dateThreshold;
    }

    private int getVisibilityCreditCardButton() {
        // Both conditions must hold. If either fails, the button is set to GONE, so it also takes
        // no layout space.
        if (needToShowButton() && OneShotFeatureFlagChecker.isOneShotBeEnable()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    private void showBarcodeAndBillDetails() {
        if (creditCardPayment != null) {
            String dueDateFormatted = getDueDateFormatted();

            binding.paymentOptionsBarcodeText.setText(creditCardPayment.getTitleBarCode());
            binding.paymentOptionsDueDateText.setText(dueDateFormatted);
            binding.partialPaymentValue.paymentValueText.setText(creditCardPayment.getValueFormatted());
            binding.partialPaymentValue.paymentCentsText.setText(creditCardPayment.getCentsFormatted());
        }
    }

    private String getDueDateFormatted() {
        return String.format(getString(R.string.payment_options_due_date_at),
                DateUtils.formatDayMonth(creditCardPayment.getTitleDueDate()));
    }

    private void setupListeners() {
        binding.paymentOptionsCopyBarcode.setOnClickListener(v -> {
            copyBarcode();
            trackBillPaymentBarcodeCopyTap();
        });
        binding.paymentOptionsOpenPayment.setOnClickListener(v -> {
            goToCreditCardPayment();
            trackBillPaymentCreditCardPaymentTap();
        });
    }

    private void copyBarcode() {
        if (creditCardPayment != null) {
            // The barcode is copied in its formatted form, not the raw value shown on screen.
            ClipboardUtils.copyText(this, creditCardPayment.getBarCodeFormatted());
            Toast.makeText(this, R.string.payment_options_copieded_code, Toast.LENGTH_SHORT).show();
        }
    }

    private void goToCreditCardPayment() {
        // A missing title id or payment code sends the user to the generic error screen instead of
        // starting the card flow.
        if (isValidToPayWithCreditCard(creditCardPayment)) {
            HomeCreditCardActivity.start(this, creditCardPayment, CLOSE_ACTIVITY, "PaymentOptionsScreen");
        } else {
            showError();
        }
    }

    private void trackBillPaymentBarcodeCopyTap() {

        // If the launching intent carried no origin, String.format produces the value
        // CreditCardPayment_null.
        String origin = String.format("CreditCardPayment_%s", getIntent().getStringExtra(EXTRA_ORIGIN));

        new Analytics.Build()
                .putProperty("billDueDate", creditCardPayment.getTitleDueDate())
                .putProperty("billValue", creditCardPayment.getTitleValue())
                .putProperty("origin", origin)
                .trackEvent("BillingPayment: BarcodeCopyButton Tap").build(this);
    }

    private void trackBillPaymentCreditCardPaymentTap() {
        OneShotAnalytics.getInstance(this).tagEvent("Billing: PayNowButton Tap");
    }


    /**
     * Both the title id and the payment code must be non-null and non-empty. A null payment fails
     * the first check and never reaches the getters.
     */
    public boolean isValidToPayWithCreditCard(CreditCardPayment creditCardPayment) {
        return (creditCardPayment != null && creditCardPayment.getTitleId() != null && !creditCardPayment.getTitleId().isEmpty()
                && creditCardPayment.getPaymentCode() != null && !creditCardPayment.getPaymentCode().isEmpty());
    }

    private void showError() {
        ErrorModel errorModel = new ErrorModel(getResources().getString(R.string.generic_error_title), getResources().getString(R.string.error_credit_card_message));
        GenericErrorActivity.start(this, errorModel);
    }
}
