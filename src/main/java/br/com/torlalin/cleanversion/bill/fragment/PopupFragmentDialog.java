/*
 * Shows a non-cancelable bill popup in one of two modes: a barcode view or a form to email a
 * second copy of the bill. The static show methods store the chart point in a static field and tag
 * an analytics view event. They then build an instance by writing the bill's fields straight into
 * its members, and show it. On creation the dialog picks its theme, creates a presenter and
 * subscribes to two emitter events. The view is filled from those members and animated in on every
 * resume. Every close path fades the background and calls dismiss only when the exit animation
 * ends. In second-copy mode the send button calls the presenter, which answers through the
 * contract's success and error callbacks.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.bill.chart.BillChartPoint;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.contract.BillPagerContract;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.presenter.BillPagerPresenter;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillAnalytics;
import br.com.torlalin.cleanversion.bill.view.BarcodePopupView;
import br.com.torlalin.cleanversion.bill.view.SecondCopyPopupView;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.util.ViewSingleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PopupFragmentDialog extends DialogFragment implements BillPagerContract.View {

    /**
     * Public event names that onCreate subscribes to on the shared EventEmitter; code elsewhere
     * can emit them to close this popup or to push a changed email into it.
     */
    public static final String CLOSE_DIALOG_CALLBACK = "closeDialog";
    public static final String CHANGE_EMAIL_CALLBACK = "CHANGE_EMAIL_CALLBACK";

    /**
     * Keys under which onSaveInstanceState writes the copied bill fields and loadInstanceState
     * reads them back.
     */
    private static final String TOTAL_VALUE_BUNDLE_KEY = "totalValue";
    private static final String POPUP_DRAWABLE_RES_BUNDLE_KEY = "drawableRes";
    private static final String TYPE_BUNDLE_KEY = "type";
    private static final String BARCODE_BUNDLE_KEY = "barcode";
    private static final String BUNDLE_AUTOMATIC_DEBIT = "automaticDebit";
    private static final String EMAIL_BUNDLE_KEY = "email";
    private static final String BILL_ID_BUNDLE_KEY = "billId";
    /**
     * Origin tags for closePopupClickListener; only SECOND_COPY_CANCEL adds an analytics event
     * before closing, DEFAULT just closes.
     */
    private static final String DEFAULT = "default";
    private static final String SECOND_COPY_CANCEL = "secondCopyCancel";

    /**
     * Values of the type field; they choose the header text and image, the content view and the
     * footer.
     */
    private static final int BARCODE = 0;
    private static final int SECOND_COPY = 1;

    /**
     * Static, so every instance shares it: whichever point was passed to the latest show call is
     * the one that the analytics properties, the second-copy text and the change-email callback
     * read.
     */
    private static BillChartPoint point;

    private int popupDrawableRes;
    private Float totalValue;
    private int type;
    private String formattedBarcode;
    private boolean isAutomaticDebit;
    private String email;
    private String billId;
    /**
     * Set only by the four-argument factory; when true and payment confirmation is active, the
     * header and total text switch to the payment report strings.
     */
    private boolean billIsPending;

    private LinearLayout mPopupFooter;
    private LinearLayout mPopupContent;
    private TextView mHeaderText;
    private ImageView mHeaderImage;
    private View mPopupContainer;
    private View mPopupBackground;
    private View mPopupHeaderView;
    private View mContentDivisor;
    /**
     * Read in onCreate to pick the transparent or the plain popup theme.
     */
    private Boolean statusTranslucent = false;
    private BillRepository billRepository;
    private BillPagerContract.Presenter presenter;
    private SecondCopyPopupView secondCopyPopupView;
    private BarcodePopupView barcodePopupView;

    /**
     * Reads the cached redesign flag, which becomes the translucency passed to the factory, then
     * tags the barcode view event before showing.
     */
    public static PopupFragmentDialog showBarcodePopup(final FragmentManager fragmentManager, final BillChartPoint point) {
        final boolean showRedesign = FeatureFlagInteractor.getInstance()
            .getCachedFlag("billing.new.consumption.redesign.and");

        PopupFragmentDialog.point = point;

        sendMixPanelEvent("Billing: BarcodePopup View", getProperties(point.getBill()));

        return showPopupDialog(fragmentManager, point, showRedesign, BARCODE);
    }

    public static PopupFragmentDialog showSecondCopyPopup(final FragmentManager fragmentManager, final BillChartPoint point) {
        final boolean showRedesign = FeatureFlagInteractor.getInstance()
            .getCachedFlag("billing.new.consumption.redesign.and");

        PopupFragmentDialog.point = point;

        sendMixPanelEvent("Billing: SecondBillEmailPopup View", getProperties(point.getBill()));

        return showPopupDialog(fragmentManager, point, showRedesign, SECOND_COPY);
    }

    /**
     * The redesign flag reaches the dialog only through the four-argument factory, where it sets
     * statusTranslucent; the three-argument factory always sets that field to true.
     */
    private static PopupFragmentDialog showPopupDialog(final FragmentManager fragmentManager,
        final BillChartPoint point, final Boolean showRedesign,
        final int type) {

        PopupFragmentDialog dialog;

        if (point.getBill() != null) {
            dialog = newInstance(point.getBill(), point, type, showRedesign);
        } else {
            dialog = newInstance(point.getBill(), point, type);
        }

        // Commits the fragment under this tag; onCreate, onCreateView and onResume run after this,
        // using the members already set by the factory.
        dialog.show(fragmentManager, "popup_fragment_dialog");

        return dialog;
    }

    /**
     * Copies the bill fields directly into members rather than into arguments, takes automatic
     * debit from the bill, and leaves billIsPending at its default of false.
     */
    private static PopupFragmentDialog newInstance(final DetailedBill bill, final BillChartPoint chartPoint,
        final int type) {
        final PopupFragmentDialog popupDialog = new PopupFragmentDialog();

        popupDialog.totalValue = bill.getTotalValue();
        popupDialog.popupDrawableRes = chartPoint.status().popupDrawableRes();
        popupDialog.formattedBarcode = bill.getBarCode();
        popupDialog.isAutomaticDebit = bill.isAutomaticDebitEnabled();
        popupDialog.billId = bill.getId();
        popupDialog.type = type;
        popupDialog.statusTranslucent = true;
        popupDialog.email = getUserEmail(bill);

        return popupDialog;
    }

    /**
     * Unlike the three-argument factory, this forces isAutomaticDebit to false whatever the bill
     * says, and it derives billIsPending from the payment status.
     */
    private static PopupFragmentDialog newInstance(final DetailedBill detailedBill,
        final BillChartPoint chartPoint, final int type, final boolean isTranslucent) {
        final PopupFragmentDialog popupDialog = new PopupFragmentDialog();

        popupDialog.totalValue = detailedBill.getTotalValue();
        popupDialog.popupDrawableRes = chartPoint.status().popupDrawableRes();
        popupDialog.formattedBarcode = detailedBill.getBarCode();
        popupDialog.isAutomaticDebit = false;
        popupDialog.email = getUserEmail(detailedBill);
        popupDialog.billId = detailedBill.getId();
        // Any status other than PAID counts as pending, so a bill that is neither paid nor overdue
        // still gets the payment-report texts when that feature is on.
        popupDialog.billIsPending = !ChartPointStatus.PAID.equals(detailedBill.getPaymentStatus());
        popupDialog.type = type;
        popupDialog.statusTranslucent = isTranslucent;

        return popupDialog;
    }

    /**
     * Prefers the email from the access token; the bill's own email is used only when the token
     * email is the empty string.
     */
    private static String getUserEmail(DetailedBill detailedBill) {
        final String accessTokenEmail = AccessTokenConfig.getUserEmail();

        return accessTokenEmail.isEmpty() ? detailedBill.getEmail() : accessTokenEmail;
    }

    private static void sendMixPanelEvent(final String event, final Map<String, Object> properties) {
        BillAnalytics.getInstance(CleanVersionApplicationConfig.getApplicationContext())
            .tagEvent(event, properties);
    }

    /**
     * Builds the property map sent with every analytics event here; the due date is formatted as
     * day and month, and origin falls back to INVOICE.
     */
    private static Map<String, Object> getProperties(final DetailedBill bill) {
        final Map<String, Object> propertiesMap = new HashMap<>();
        final String dueDate = DateUtils.formatDayMonth(bill.getDueDate());

        propertiesMap.put("billStatus", bill.getPaymentStatus().name());
        propertiesMap.put("billDueDate", dueDate);
        propertiesMap.put("cycleStart", bill.getCycleStart());
        propertiesMap.put("cycleEnd", bill.getCycleEnd());
        propertiesMap.put("billValue", bill.getTotalValue());
        propertiesMap.put("automaticDebitEnabled", bill.isAutomaticDebitEnabled());
        propertiesMap.put("origin", getSecondBillCopyOrigin(bill).getValue());

        return propertiesMap;
    }

    @NotNull
    private static Origin getSecondBillCopyOrigin(DetailedBill bill) {
        // A null origin on the bill becomes INVOICE, so the origin property always holds a value.
        Origin origin = bill.getSecondBillCopyOrigin();
        return origin == null ? Origin.INVOICE : origin;
    }

    /**
     * The style has to be set here, before the dialog is built, so the translucent choice takes
     * effect; setCancelable(false) leaves closePopup as the only way to close.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusTranslucent) {
            setStyle(STYLE_NORMAL, R.style.PopupDialogTheme_Transparent);
        } else {
            setStyle(STYLE_NORMAL, R.style.PopupDialogTheme);
        }
        setCancelable(false);

        if (billRepository == null) {
            billRepository = new BillRepository();
        }

        this.presenter = new BillPagerPresenter(this, new BillRepository());
        // Email changes arrive as a bundle handled by changeEmailCallback; a close event runs the
        // same animated closePopup as the buttons.
        EventEmitter.getInstance().subscribe(CHANGE_EMAIL_CALLBACK, changeEmailCallback());
        EventEmitter.getInstance().subscribe(CLOSE_DIALOG_CALLBACK, bundle -> closePopup());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        // Restores the members before bindViews reads them; on first creation the bundle is null
        // and the values set by the factory stay in place.
        loadInstanceState(savedInstanceState);
        final View view = inflater.inflate(R.layout.cv_fragment_simple_popup, null, false);

        mPopupContainer = view.findViewById(R.id.popup_container);
        mPopupBackground = view.findViewById(R.id.popup_background);
        mPopupContent = view.findViewById(R.id.popup_content);
        mPopupFooter = view.findViewById(R.id.popup_footer);
        mHeaderText = view.findViewById(R.id.popup_header_text);
        mHeaderImage = view.findViewById(R.id.popup_header_image);
        mPopupHeaderView = view.findViewById(R.id.popup_header);
        mContentDivisor = view.findViewById(R.id.popup_content_divisor);

        // Must run after every lookup above, since bindViews and its helpers write into these
        // views.
        bindViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fades the background in to full opacity and plays the entrance animation on each resume.
        if (getView() != null) {
            fadeBackground(1.0f);
            animatePopupView(R.anim.popup_anim_in);
        }
    }

    /**
     * Returns the animation so closePopup can attach the listener that dismisses once it ends.
     */
    private Animation animatePopupView(@AnimRes final int animation) {
        final Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), animation);
        popupAnimation.setInterpolator(new DecelerateInterpolator());
        mPopupContainer.startAnimation(popupAnimation);

        return popupAnimation;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(TOTAL_VALUE_BUNDLE_KEY, totalValue);
        outState.putInt(POPUP_DRAWABLE_RES_BUNDLE_KEY, popupDrawableRes);
        outState.putInt(TYPE_BUNDLE_KEY, type);
        outState.putString(BARCODE_BUNDLE_KEY, formattedBarcode);
        outState.putBoolean(BUNDLE_AUTOMATIC_DEBIT, isAutomaticDebit);
        outState.putString(EMAIL_BUNDLE_KEY, email);
        outState.putString(BILL_ID_BUNDLE_KEY, billId);
    }

    private boolean paymentConfirmationIsActive() {
        return PaymentConfirmationActivation.featureIsActive();
    }

    private void bindViews(final View view) {
        final TextView mTotalValueText = view.findViewById(R.id.popup_total_value);

        // A pending bill with payment confirmation active shows the payment report subtitle;
        // otherwise the total is formatted, for example 120.5 passed through PriceUtils into the
        // bill_total_value string.
        if (billIsPending && paymentConfirmationIsActive()) {
            mTotalValueText.setText(R.string.dialog_payment_report_subtitle);
        } else {
            mTotalValueText.setText(getString(R.string.bill_total_value, PriceUtils.formatValueToText(totalValue)));
        }

        mPopupHeaderView.setBackgroundResource(popupDrawableRes);

        // Both helper views are created whatever the type, but inflateContentView and
        // inflateFooterView use only the one that matches type.
        secondCopyPopupView = new SecondCopyPopupView(getActivity(), mContentDivisor);
        barcodePopupView = new BarcodePopupView(getActivity());

        updateHeader();
        inflateContentView();
        inflateFooterView();

        // The second-copy text needs the email and the bill from the static point.
        if (type == SECOND_COPY) {
            setSecondCopyPopupText();
        }
    }

    private void updateHeader() {
        mHeaderImage.setImageResource(getHeaderImageByType());

        if (billIsPending && paymentConfirmationIsActive()) {
            mHeaderText.setText(R.string.dialog_payment_report_title);
        } else {
            mHeaderText.setText(getHeaderTextByType());
        }
    }

    @StringRes
    private int getHeaderTextByType() {
        // Any type other than BARCODE gets the second-copy text; the header image below follows
        // the same rule.
        return type == BARCODE ? R.string.barcode_copied : R.string.second_bill_copy;
    }

    @DrawableRes
    private int getHeaderImageByType() {
        return type == BARCODE ? R.drawable.ic_pagar_cod_barras_gd : R.drawable.ic_pagar_2a_via_gd;
    }

    private void inflateContentView() {
        if (type == BARCODE) {
            mPopupContent.addView(barcodePopupView.withBarcode(formattedBarcode, isAutomaticDebit).contentView());
        } else if (type == SECOND_COPY) {
            mPopupContent.addView(secondCopyPopupView.withData(isAutomaticDebit).contentView());
        }
    }

    private void inflateFooterView() {
        View view = null;

        // The barcode footer only closes; the second-copy footer wires cancel, send, close, change
        // email, try again and a confirm button, and try again reuses the send listener so a retry
        // repeats the same request.
        if (type == BARCODE) {
            view = barcodePopupView
                .withCloseClickListener(closePopupClickListener(DEFAULT))
                .footerView();

            sendMixPanelEvent("Billing: BarcodePopup View", getProperties(point.getBill()));
        } else if (type == SECOND_COPY) {
            view = secondCopyPopupView
                .withCancelClickListener(closePopupClickListener(SECOND_COPY_CANCEL))
                .withSendClickListener(sendEmailClickListener())
                .withCloseClickListener(closePopupClickListener(DEFAULT))
                .withChangeEmailClickListener(changeEmailClickListener())
                .withTryAgainClickListener(sendEmailClickListener())
                .withOkGotItClickListener(closePopupClickListener(DEFAULT))
                .footerView();
        }

        mPopupFooter.addView(view);
    }

    private void setSecondCopyPopupText() {
        secondCopyPopupView.updateContentText(email, point.getBill());
    }

    /**
     * Reads the members back in the same order they were saved; automatic debit defaults to false
     * when its key is absent.
     */
    private void loadInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        totalValue = savedInstanceState.getFloat(TOTAL_VALUE_BUNDLE_KEY);
        popupDrawableRes = savedInstanceState.getInt(POPUP_DRAWABLE_RES_BUNDLE_KEY);
        type = savedInstanceState.getInt(TYPE_BUNDLE_KEY);
        formattedBarcode = savedInstanceState.getString(BARCODE_BUNDLE_KEY);
        isAutomaticDebit = savedInstanceState.getBoolean(BUNDLE_AUTOMATIC_DEBIT, false);
        email = savedInstanceState.getString(EMAIL_BUNDLE_KEY);
        billId = savedInstanceState.getString(BILL_ID_BUNDLE_KEY);
    }

    /**
     * The origin only affects analytics; every tap, with or without a point, ends in the animated
     * close.
     */
    private ViewSingleClickListener closePopupClickListener(final String origin) {
        return new ViewSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                if (point != null) {
                    switch (origin) {
                        case SECOND_COPY_CANCEL: {
                            sendMixPanelEvent("Billing: SecondBillEmailPopupCancelButton Tap", getProperties(point.getBill()));
                            break;
                        }
                    }
                }

                closePopup();
            }
        };
    }

    /**
     * The dialog stays on screen while the exit animation runs; dismiss happens in the listener
     * once it ends.
     */
    public void closePopup() {
        fadeBackground(0.0f);

        Animation popupAnimation = animatePopupView(R.anim.popup_anim_out);
        popupAnimation.setAnimationListener(dismissAnimationListener());
    }

    /**
     * Animates the background alpha to fadeFloat (1.0 on resume, 0.0 on close) over the duration
     * held in resources.
     */
    private void fadeBackground(float fadeFloat) {
        mPopupBackground.animate()
            .alphaBy(0.3f)
            .alpha(fadeFloat)
            .setDuration(getResources().getInteger(R.integer.popup_animation_default_duration))
            .start();
    }

    private Animation.AnimationListener dismissAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PopupFragmentDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * Opens the profile screen; the new email is expected back through the CHANGE_EMAIL_CALLBACK
     * event, not through a result.
     */
    private ViewSingleClickListener changeEmailClickListener() {
        return new ViewSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                if (point != null) {
                    sendMixPanelEvent("Billing: SecondBillEmailPopupChangeEmailButton Tap", getProperties(point.getBill()));
                }

                getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        };
    }

    private EventEmitter.Event changeEmailCallback() {
        return bundle -> {
            // Reads the email from the emitted bundle under this key and refreshes the second-copy
            // text, so the email shown in the success state is the new one too.
            email = bundle.getString("emailBundleKey");
            secondCopyPopupView.updateContentText(email, point.getBill());
        };
    }

    /**
     * Switches the view to its loading state before the request; the outcome arrives later through
     * one of the contract callbacks below.
     */
    private ViewSingleClickListener sendEmailClickListener() {
        return new ViewSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                if (point != null) {
                    sendMixPanelEvent("Billing: SecondBillEmailPopupSendButton Tap", getProperties(point.getBill()));
                }

                secondCopyPopupView.loadingState();
                sendSecondCopy();
            }
        };
    }

    private void sendSecondCopy() {
        // The cached flag is passed to the presenter along with the bill id.
        final boolean hasReasons = FeatureFlagInteractor.getInstance().getCachedFlag("bill4.send.reason");

        presenter.sendSecondBill(billId, hasReasons);
    }

    /**
     * Replaces the header background and icon with the success gradient and image; the header text
     * is left unchanged.
     */
    private void secondCopySuccessState() {
        secondCopyPopupView.successState(email);

        mPopupHeaderView.setBackgroundResource(R.drawable.popup_green_gradient);
        mHeaderImage.setImageResource(R.drawable.ic_2a_via_modal_sucesso);
    }

    @Override
    public void showSecondBillSuccessWithoutReasons() {
        sendMixPanelEvent("Billing: SecondBillEmailSuccessDialog View", getProperties(point.getBill()));
        this.secondCopySuccessState();
    }

    /**
     * Returns early when the fragment is detached, since both the follow-up dialog and the reasons
     * screen need the activity.
     */
    @Override
    public void showSecondBillSuccessWithReasons() {
        if (getActivity() == null) {
            return;
        }

        // Opens a follow-up dialog on top of this one. Yes stores a summary of the bill in shared
        // preferences under this key, starts the reasons screen and closes this popup. No only
        // closes it.
        PopupSecondBillSuccessDialog.newInstance(email)
            .setOnPositiveListener(() -> {
                SharedPreferencesUtils.saveJson(CreditCardPaymentFactory.factorySummaryBill(point.getBill()),
                        "KEY_CURRENT_BILL_IN_SECOND_BILL");
                ReasonsActivity.start(getActivity());
                closePopup();
            })
            .setOnNegativeListener(this::closePopup)
            .showPopupDialog(getFragmentManager());
    }

    @Override
    public void showSecondBillErrorDialog() {
        // Tags the error event and switches the view to its error state, where try again repeats
        // the send.
        sendMixPanelEvent("Billing: SecondBillEmailErrorPopUpDialog View", getProperties(point.getBill()));
        secondCopyPopupView.errorState();
    }

    /**
     * Replaces the presenter created in onCreate with the one given.
     */
    @Override
    public void setPresenter(BillPagerContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
