/*
 * Shows one bill from a chart point as a single page: the price, a status label, and the action
 * buttons, chosen by payment status, the stored line-suspended preference and several feature
 * flags. init must be called before the view is created, because onCreateView returns the plain
 * inflated layout when no chart point is set. onCreate subscribes to the dialog event, so a
 * second-copy request raised in the popup goes to the presenter. The presenter's answer comes back
 * through the View callbacks, which either emit a result event for the open dialog or show the
 * reasons popup. Analytics events carry either the properties map or a freshly built map.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetailsBuilder;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.contract.BillPagerContract;
import br.com.torlalin.cleanversion.bill.featureflag.OneShotFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.negotitation.featureflag.InvoiceNegotiationFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.presenter.BillPagerPresenter;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillNegotiationWebviewActivity;
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory;
import br.com.torlalin.cleanversion.creditcard.view.PaymentOptionsActivity;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingHomeTotalPriceBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class BillPagerFragment extends BaseFragment<CvFragmentBillingHomeTotalPriceBinding> implements BillPagerContract.View {
    /**
     * Event name the second-copy dialog emits to ask for a copy; handled by billDialogCallback
     * once onCreate has subscribed it.
     */
    public static final String BILL_DIALOG_CALLBACK = "BILL_DIALOG_CALLBACK";
    /**
     * Event this fragment emits to report the second-copy outcome, with
     * BILL_DIALOG_REQUEST_SUCCESSFUL as the boolean result key.
     */
    public static final String BILL_DIALOG_REQUEST_CALLBACK = "BILL_DIALOG_REQUEST_CALLBACK";
    public static final String BILL_DIALOG_REQUEST_SUCCESSFUL = "BILL_DIALOG_REQUEST_SUCCESSFUL";
    /**
     * Preference key read once in onCreate; it also serves as the name of the stored flag.
     */
    public static final String LINE_SUSPENDED = "suspended";
    /**
     * Request code for the payment options screen; onActivityResult reacts only to this code
     * together with RESULT_OK.
     */
    public static final int RELOAD_STATUS = 30;
    /**
     * Set only by init and kept only in this field, not in the fragment arguments, so a fragment
     * rebuilt by the system has it as null.
     */
    private BillChartPoint chartPoint;
    private BillPagerContract.Presenter presenter;
    /**
     * Sent with every trackEvent call; each onCreateView replaces it, and the map left in place is
     * the one from the second fill method, holding the raw status, total value and due date.
     */
    private Map<String, Object> properties;
    /**
     * Taken from the chart point in init and read again in onCreateView.
     */
    private DetailedBill detailedBill;

    /**
     * Read once per onCreate; together with an overdue status it decides whether the negotiation
     * button can show.
     */
    private boolean suspended;

    public BillPagerFragment() {
    }

    /**
     * Returns this so creation and setup can be chained in one expression.
     */
    public Fragment init(BillChartPoint chartPoint) {
        this.chartPoint = chartPoint;
        detailedBill = chartPoint.getBill();
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructed presenter is not stored here; the presenter field is only assigned
        // through setPresenter.
        new BillPagerPresenter(this, new BillRepository());


        // Each onCreate adds this subscription, so requests sent under BILL_DIALOG_CALLBACK reach
        // presenter.sendSecondBill.
        EventEmitter.getInstance().subscribe(BILL_DIALOG_CALLBACK, billDialogCallback());
        // Falls back to false when the preference has never been written.
        suspended = SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext())
                .getBoolean(LINE_SUSPENDED, false);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without a chart point none of the binding setup below runs, and the layout stays as
        // inflated.
        if (chartPoint == null) return view;

        detailedBill = chartPoint.getBill();

        setupPriceStyle();
        setupView();
        // The properties map is built after the listeners are wired; trackEvent reads it only when
        // a button is tapped, so it exists by then.
        fillAnalyticsProperties();
        fillNegotiationAnalyticsProperties();
        shouldDisplaySecondBillDialogOnStartup();

        return view;
    }

    /**
     * Opens the second-copy dialog on startup only when the bill asks for it and second copy is
     * enabled; the bill is marked through secondBillAlreadyDisplayed before the dialog is shown.
     */
    private void shouldDisplaySecondBillDialogOnStartup() {
        if (detailedBill != null && detailedBill.shouldDisplaySecondBillDialogOnStartup() && isSecondCopyEnabled()) {
            detailedBill.secondBillAlreadyDisplayed();
            showSecondBillDialog();
        }
    }

    private boolean isSecondCopyEnabled() {
        // Both conditions must hold: the flag is checked with its user checkers, and it counts
        // only while fallback mode is off.
        return isFeatureFlagEnabledWithUserCheck("second.copy.invoice") && fallbackModeIsOff();
    }

    private boolean isFeatureFlagEnabledWithUserCheck(String flag) {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(flag);
    }

    private boolean fallbackModeIsOff() {
        return !FeatureFlagInteractor.getInstance().isFallbackModeOn();
    }

    private void setupPriceStyle() {
        // Uses the chart point's original value, not the bill total, prefixed by the currency
        // string; the result is styled by StringUtils.increaseBeforeSeparator with ',' as the
        // separator.
        String priceText = getString(R.string.values_currency) +
                StringUtils.formatPriceToText(chartPoint.getOriginalValue());

        TextView fragmentBillDescriptionPriceValue = binding.fragmentBillDescriptionPriceValue;

        fragmentBillDescriptionPriceValue.setText(StringUtils.increaseBeforeSeparator(priceText, ","));

        ViewUtils.setShadowLayer(fragmentBillDescriptionPriceValue);
    }

    /**
     * Runs from onCreateView and again after a successful payment result, so every visibility it
     * sets is recomputed from the current bill and flags.
     */
    private void setupView() {
        setStatusLabel();
        setupPaymentReportButton();
        initEventButtons();
        selectButtonShow();

        // The automatic debit message is only switched to visible here; nothing in this class
        // hides it again.
        if (detailedBill.isAutomaticDebitEnabled()) {
            // getPaymentMethodStatus yields a string resource id, which is resolved and then
            // inserted into the payment method template.
            String paymentMethodText = String.format(getString(R.string.billing_payment_method), getString(detailedBill.getPaymentMethod().getPaymentMethodStatus()));
            binding.automaticDebitMessage.setText(paymentMethodText);
            binding.automaticDebitMessage.setVisibility(View.VISIBLE);
        }
        if (isSecondCopyEnabled()) {
            binding.fragmentBillSecondBillCopyButton.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentBillSecondBillCopyButton.setVisibility(View.GONE);
        }
    }

    private void setupPaymentReportButton() {
        Button buttonReportPayment = binding.buttonReportPayment;

        DetailedBill bill = chartPoint.getBill();

        // Shown only for an overdue bill while the payment confirmation feature is active. For
        // example, a pending bill keeps the button GONE, even though the listener below is still
        // attached.
        boolean isButtonVisible = ChartPointStatus.OVERDUE.equals(bill.getPaymentStatus())
                && PaymentConfirmationActivation.featureIsActive();
        buttonReportPayment.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);

        buttonReportPayment.setOnClickListener(view -> displayPaymentReportWarning());
    }

    private void displayPaymentReportWarning() {
        // getContext is null once the fragment is detached, so the dialog is skipped then.
        Context context = getContext();
        if (context == null) {
            return;
        }

        trackEvent("Billing: InformPaymentButton Tap");
        DialogPopupDetailsBuilder builder = new DialogPopupDetailsBuilder();
        // The director fills the builder, and its callback sends the report email; the lambda
        // returns Unit.INSTANCE because it is a Kotlin function type.
        new PaymentReportDialogDirector(context, () -> {
            sendPaymentReportEmail();
            return Unit.INSTANCE;
        }).construct(builder);
        builder.buildDialog(context)
                .show();
    }

    private void sendPaymentReportEmail() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        trackEvent("Billing: InformPaymentReceiptButton Tap");
        new PaymentReportEmail(context, detailedBill.getDueDate()).send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled payment returning RESULT_CANCELED, leaves the page
        // unchanged.
        if (!(requestCode == RELOAD_STATUS) || !(resultCode == Activity.RESULT_OK)) return;

        // Only a BillHomeActivity host is told to refresh; the page is then rebuilt from the same
        // chart point it already holds.
        if (getActivity() != null && getActivity() instanceof BillHomeActivity) {
            ((BillHomeActivity) getActivity()).refresh();
            setupView();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_billing_home_total_price;
    }

    private void setStatusLabel() {
        TextView fragmentBillDescriptionStatusLabel = binding.fragmentBillDescriptionStatusLabel;

        DetailedBill bill = chartPoint.getBill();
        ChartPointStatus paymentStatus = bill.getPaymentStatus();

        Long dueDate = bill.getDueDate();
        Long paymentDate = bill.getPaymentDate();


        String billPaymentTextStatus;
        // A PAID label shows the payment date, while PENDING and OVERDUE labels show the due date;
        // any other status clears the label to an empty string.
        if (paymentStatus == ChartPointStatus.PAID) {
            billPaymentTextStatus = getString(R.string.bill_payment_status_paid, DateUtils.formatDate(paymentDate));
        } else if (paymentStatus == ChartPointStatus.PENDING) {
            billPaymentTextStatus = buildTextForPendingStatus(dueDate);
        } else if (paymentStatus == ChartPointStatus.OVERDUE) {
            billPaymentTextStatus = buildTextForOverdueStatus(fragmentBillDescriptionStatusLabel, dueDate);
        } else {
            billPaymentTextStatus = "";
        }
        fragmentBillDescriptionStatusLabel.setText(billPaymentTextStatus);
    }

    @NonNull
    private String buildTextForOverdueStatus(TextView fragmentBillDescriptionStatusLabel, Long dueDate) {
        String billPaymentTextStatus;
        billPaymentTextStatus = getResources().getString(R.string.bill_payment_status_overdue, DateUtils.formatDate(dueDate));
        // This flag chooses the overdue text colour: white when it is on, the dedicated overdue
        // colour otherwise.
        if (isWarningColorTestEnabled()) {
            fragmentBillDescriptionStatusLabel.setTextColor(getResources().getColor(R.color.white));
        } else {
            fragmentBillDescriptionStatusLabel.setTextColor(getResources().getColor(R.color.bill_payment_status_overdue));
        }
        return billPaymentTextStatus;
    }

    private boolean isWarningColorTestEnabled() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("test.claro.friendly.warning.color");
    }

    private String buildTextForPendingStatus(Long dueDate) {
        String billPaymentTextStatus;
        // Checked in order: a bill still open for the current month shows its closing day;
        // otherwise a day count of zero or more shows the due date; a negative count from
        // calcDaysToDueDate shows the verifying text.
        if (detailedBill.isStillOpenForCurrentMonth()) {
            billPaymentTextStatus = getResources().getString(R.string.bill_payment_status_opened,
                    DateUtils.formatDate(detailedBill.closingDayTimestamp()));
        } else if (DateUtils.calcDaysToDueDate(dueDate) >= 0) {
            billPaymentTextStatus = getResources().getString(R.string.bill_payment_status_pending,
                    DateUtils.formatDate(dueDate));
        } else {
            billPaymentTextStatus = getString(R.string.bill_payment_status_verifying);
        }
        return billPaymentTextStatus;
    }

    private void initEventButtons() {
        onClickSecondBillCopy();
        onMoreOptionsButton();

        // The one-shot flag decides which of the two buttons gets a click listener; the other
        // button is left without one.
        if (OneShotFeatureFlagChecker.isOneShotBeEnable()) {
            onClickPaymentButton();
        } else {
            onClickBarcodeButton();
        }
    }

    private void onMoreOptionsButton() {
        setupOnNegotiationButtonClickListener();
    }

    private void setupOnNegotiationButtonClickListener() {
        // The negotiation button is wired every time, but selectButtonShow decides whether it is
        // visible.
        binding.fragmentBillNegotiations.setOnClickListener(view -> openNegotiationWebview());
    }

    private void openNegotiationWebview() {
        trackEvent("Invoice: NegotiationButton Tap");
        trackEvent("Negotiation: NegotiationWeb View");
        BillNegotiationWebviewActivity.start(getActivity());
    }

    private void onClickSecondBillCopy() {
        binding.fragmentBillSecondBillCopyButton.setOnClickListener(view -> {
            trackEvent("Invoice: ResendInvoiceButton Tap");
            showSecondBillDialog();
        });
    }

    /**
     * On tap, the barcode is copied and its popup shown before the tap is tracked.
     */
    private void onClickBarcodeButton() {
        binding.fragmentBillBarcodeButton.setOnClickListener(view -> {
            showCopyBarcodeDialog();
            trackBarcodeBillTap();
        });
    }

    private void trackBarcodeBillTap() {
        new Analytics.Build()
                .putProperties(getMixPanelProperties())
                .trackEvent("Billing: BarcodeButton Tap")
                .build(getActivity());
    }

    private void onClickPaymentButton() {
        binding.fragmentBillPaymentButton.setOnClickListener(view -> {
            showOptionsPayment();
            trackPaymentBillButtonTap();
        });
    }

    private void trackPaymentBillButtonTap() {
        new Analytics.Build()
                .putProperties(getMixPanelProperties())
                .trackEvent("BillingPayment: PayBillButton Tap")
                .build(getActivity());
    }

    private void selectButtonShow() {

        // The negotiation button appears when the line is suspended or the bill is overdue, and
        // only with the negotiation flag on. For example, a suspended line with a PAID bill still
        // shows it when the flag is on.
        ChartPointStatus paymentStatus = chartPoint.getBill().getPaymentStatus();
        if ((suspended || paymentStatus == ChartPointStatus.OVERDUE) && InvoiceNegotiationFeatureFlagChecker.negotiateFeatureEnabled()) {
            binding.fragmentBillNegotiations.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentBillNegotiations.setVisibility(View.GONE);
        }
        // In one-shot mode the payment button takes the place of the barcode button, so the
        // barcode branch below is skipped.
        if (OneShotFeatureFlagChecker.isOneShotBeEnable()) {
            setupPaymentButtonStatus(paymentStatus);
            return;
        }
        if (paymentStatus == ChartPointStatus.PAID) {
            binding.fragmentBillDescriptionPaidBilling.setVisibility(View.VISIBLE);
            binding.fragmentBillBarcodeButton.setVisibility(View.GONE);
        } else {
            binding.fragmentBillDescriptionPaidBilling.setVisibility(View.GONE);
            binding.fragmentBillBarcodeButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupPaymentButtonStatus(ChartPointStatus status) {
        binding.fragmentBillBarcodeButton.setVisibility(View.GONE);
        if (status == ChartPointStatus.PAID) {
            binding.fragmentBillDescriptionPaidBilling.setVisibility(View.VISIBLE);
            binding.fragmentBillPaymentButton.setVisibility(View.GONE);
        } else {
            binding.fragmentBillPaymentButton.setVisibility(View.VISIBLE);
            binding.fragmentBillDescriptionPaidBilling.setVisibility(View.GONE);
            // backgroundColor() must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise parseColor throws IllegalArgumentException. That colour tints both payment
            // texts.
            setupPayBillButtonColor(Color.parseColor(status.backgroundColor()));
        }
    }

    private void setupPayBillButtonColor(int color) {
        binding.fragmentBillIconPaymentText.setTextColor(color);
        binding.fragmentBillDescriptionPaymentText.setTextColor(color);
    }

    private void showSecondBillDialog() {
        // Reached both from the startup check and from a button tap, and tracked as a tap in both
        // cases.
        trackSecondBillTap();

        PopupFragmentDialog.showSecondCopyPopup(getChildFragmentManager(), chartPoint);
    }

    private void trackSecondBillTap() {
        new Analytics.Build()
                .putProperties(getMixPanelProperties())
                .trackEvent("Billing: SecondBillCopy Tap")
                .build(getActivity());
    }

    /**
     * Started for a result with RELOAD_STATUS, so a successful payment comes back through
     * onActivityResult and refreshes the page.
     */
    private void showOptionsPayment() {
        CreditCardPayment payment = CreditCardPaymentFactory.factorySummaryBill(detailedBill);
        startActivityForResult(
                PaymentOptionsActivity.getStartIntent(getActivity(), payment, "PayBillHomeScreen"),
                RELOAD_STATUS);
    }

    private void showCopyBarcodeDialog() {
        // Only the digits of the barcode go to the clipboard; the popup is opened afterwards.
        ClipboardUtils.copyText(getActivity(), StringUtils.onlyNumbers(detailedBill.getBarCode()));
        PopupFragmentDialog.showBarcodePopup(getChildFragmentManager(), chartPoint);
    }

    /**
     * Builds a new map on each call, with the status enum name and a day-month due date, unlike
     * the raw values kept in the properties field.
     */
    private Map<String, Object> getMixPanelProperties() {
        final Map<String, Object> mMixPanelProperties = new HashMap<>();
        final String dueDate = DateUtils.formatDayMonth(detailedBill.getDueDate());

        mMixPanelProperties.put("billStatus", detailedBill.getPaymentStatus().name());
        mMixPanelProperties.put("billDueDate", dueDate);
        mMixPanelProperties.put("cycleStart", detailedBill.getCycleStart());
        mMixPanelProperties.put("cycleEnd", detailedBill.getCycleEnd());
        mMixPanelProperties.put("billValue", detailedBill.getTotalValue());
        mMixPanelProperties.put("automaticDebitEnabled", detailedBill.isAutomaticDebitEnabled());

        return mMixPanelProperties;
    }

    private EventEmitter.Event billDialogCallback() {
        return args -> {
            // The reasons flag is read from the cache at the moment each request arrives, not when
            // the fragment is created.
            boolean hasReasons = FeatureFlagInteractor.getInstance().getCachedFlag("bill4.send.reason");

            // The dialog must put the copy id under "idBundleKey" for the presenter to receive it.
            String id = args.getString("idBundleKey");
            presenter.sendSecondBill(id, hasReasons);
        };
    }

    @Override
    public void showSecondBillSuccessWithoutReasons() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BILL_DIALOG_REQUEST_SUCCESSFUL, true);
        EventEmitter.getInstance().emit(BILL_DIALOG_REQUEST_CALLBACK, bundle);
    }

    @Override
    public void showSecondBillSuccessWithReasons() {
        // A detached fragment shows nothing; the closeDialog event below is also skipped then.
        if (getActivity() == null) return;

        trackSecondBillShowPopUpEvent();
        PopupSecondBillSuccessDialog
                .newInstance(chartPoint.getBill().getEmail())
                .setOnPositiveListener(() -> {
                    // The bill summary is saved as JSON under this key before ReasonsActivity
                    // starts, so it is there when that screen opens.
                    SharedPreferencesUtils.saveJson(CreditCardPaymentFactory.factorySummaryBill(detailedBill),
                            "KEY_CURRENT_BILL_IN_SECOND_BILL");
                    ReasonsActivity.start(getActivity());
                }).showPopupDialog(getFragmentManager());

        // Emitted right after the success popup is shown, asking the earlier dialog to close.
        EventEmitter.getInstance().emit("closeDialog");
    }

    private void trackSecondBillShowPopUpEvent() {
        new Analytics.Build()
                .putProperties(getMixPanelProperties())
                .trackEvent("Billing: SecondBillEmailCustomerReasonPopUpDialog View")
                .build(CleanVersionApplicationConfig.getApplicationContext());
    }

    @Override
    public void showSecondBillErrorDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BILL_DIALOG_REQUEST_SUCCESSFUL, false);
        EventEmitter.getInstance().emit(BILL_DIALOG_REQUEST_CALLBACK, bundle);
    }

    @Override
    public void setPresenter(BillPagerContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @NonNull
    private Map<String, Object> fillAnalyticsProperties() {
        properties = new HashMap<>();
        properties.put("billStatus", detailedBill.getPaymentStatus());
        properties.put("billValue", detailedBill.getTotalValue());
        properties.put("billDueDate", detailedBill.getDueDate());
        return properties;
    }

    @NonNull
    private Map<String, Object> fillNegotiationAnalyticsProperties() {
        properties = new HashMap<>();
        properties.put("billStatus", detailedBill.getPaymentStatus());
        properties.put("billValue", detailedBill.getTotalValue());
        properties.put("billDueDate", detailedBill.getDueDate());
        return properties;
    }

    /**
     * Uses the application context, so tracking does not depend on the fragment still being
     * attached.
     */
    private void trackEvent(String event) {
        new Analytics.Build()
                .putProperties(properties)
                .trackEvent(event)
                .build(CleanVersionApplicationConfig.getApplicationContext());
    }
}
