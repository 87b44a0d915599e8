/*
 * Shows a popup for one negotiated bill with its total and second-copy content, and lets the user
 * have that second copy sent by email. showSecondCopyPopup puts the bill in a static field, builds
 * an instance from the bill and the user's billing email, and shows it. onCreate creates the
 * presenter and subscribes to email changes, and onCreateView restores saved values before filling
 * the header, content and footer through a SecondCopyPopupView. Pressing send puts that view in a
 * loading state and asks the presenter to send. The presenter answers through the
 * BillPagerContract.View methods, which emit a success event, open a success dialog leading to the
 * reasons screen, or show an error state.
 */
package br.com.torlalin.cleanversion.bill.negotitation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.contract.BillPagerContract;
import br.com.torlalin.cleanversion.bill.fragment.PopupSecondBillSuccessDialog;
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated;
import br.com.torlalin.cleanversion.bill.presenter.BillPagerPresenter;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;
import br.com.torlalin.cleanversion.bill.view.SecondCopyPopupView;
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.reasons.view.ReasonsActivity;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.UserPreferences;
import br.com.torlalin.cleanversion.util.ViewSingleClickListener;

public class PopupBillByEmailDialog extends DialogFragment implements BillPagerContract.View {

    /**
     * Both tags go to closePopupClickListener, and every listener it builds just closes the popup,
     * so the two tags behave the same.
     */
    private static final String DEFAULT = "default";
    private static final String SECOND_COPY_CANCEL = "secondCopyCancel";
    /**
     * The only type value newInstance assigns; it is saved and restored with the other fields.
     */
    private static final int SECOND_COPY = 1;
    /**
     * Each key is written in onSaveInstanceState and read in loadInstanceState, so a renamed key
     * must change in both places or the restored value falls back to its default.
     */
    private static final String POPUP_DRAWABLE_RES_BUNDLE_KEY = "drawableRes";
    private static final String TOTAL_VALUE_BUNDLE_KEY = "totalValue";
    private static final String BUNDLE_AUTOMATIC_DEBIT = "automaticDebit";
    private static final String BARCODE_BUNDLE_KEY = "barcode";
    private static final String TYPE_BUNDLE_KEY = "type";
    private static final String EMAIL_BUNDLE_KEY = "email";
    private static final String BILL_ID_BUNDLE_KEY = "billId";

    /**
     * Event this dialog subscribes to in onCreate; whoever emits it must put the new address in
     * the bundle under "emailBundleKey".
     */
    public static final String CHANGE_EMAIL_CALLBACK = "CHANGE_EMAIL_CALLBACK";

    private View mPopupContainer;
    private View mPopupBackground;
    private LinearLayout mPopupContent;
    private View mPopupHeaderView;
    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private LinearLayout mPopupFooter;
    private View mContentDivisor;
    private SecondCopyPopupView secondCopyPopupView;
    private BillPagerContract.Presenter presenter;
    /**
     * Static, so it is shared by every instance and is not part of the saved state;
     * setSecondCopyPopupText and the email callback read it when they build the content text.
     */
    private static DetailBillNegotiated detailBillNegotiated;

    /**
     * Copied from the bill in newInstance and restored from the saved state, because a fragment
     * the framework recreates is built without going through newInstance.
     */
    private int popupDrawableRes;
    private Float totalValue;
    private String formattedBarcode;
    private boolean isAutomaticDebit;
    private String email;
    private String billId;
    private int type;

    /**
     * The bill must be stored before the dialog is shown, because building the view reads the
     * static field through setSecondCopyPopupText.
     */
    public static PopupBillByEmailDialog showSecondCopyPopup(FragmentManager fragmentManager, DetailBillNegotiated detailBillNegotiated) {
        PopupBillByEmailDialog.detailBillNegotiated = detailBillNegotiated;
        return showPopupDialog(fragmentManager, PopupBillByEmailDialog.detailBillNegotiated);
    }

    private static PopupBillByEmailDialog showPopupDialog(FragmentManager fragmentManager, DetailBillNegotiated detailBillNegotiated) {
        PopupBillByEmailDialog dialog = PopupBillByEmailDialog.newInstance(detailBillNegotiated);
        dialog.show(fragmentManager, "popup_fragment_dialog");
        return dialog;
    }

    /**
     * The header drawable is always the green gradient and automatic debit is always false; billId
     * is the id in text form, e.g. id 42 becomes "42".
     */
    private static PopupBillByEmailDialog newInstance(DetailBillNegotiated detailBillNegotiated) {
        final PopupBillByEmailDialog popupDialog = new PopupBillByEmailDialog();

        popupDialog.totalValue = detailBillNegotiated.getValue().floatValue();
        popupDialog.popupDrawableRes = R.drawable.popup_green_gradient;
        popupDialog.formattedBarcode = detailBillNegotiated.getBarCode();
        popupDialog.isAutomaticDebit = false;
        popupDialog.billId = String.valueOf(detailBillNegotiated.getId());
        popupDialog.type = SECOND_COPY;
        popupDialog.email = getUserEmail();

        return popupDialog;
    }

    /**
     * UserPreferences must already hold a user with a non-null billing email, since isEmpty is
     * called on it directly.
     */
    private static String getUserEmail() {
        String billingEmail = UserPreferences.getInstance().getUser().getBillingEmail();

        if (billingEmail.isEmpty()) {
            return "";
        }

        return billingEmail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPresenter can replace this presenter later.
        this.presenter = new BillPagerPresenter(this, new BillRepository());

        // Not cancelable, so back and outside touches do not dismiss it; only the footer listeners
        // and the success dialog close it.
        setStyle(STYLE_NORMAL, R.style.PopupDialogTheme_Transparent);
        setCancelable(false);

        // Email changes made while the popup is open reach it through this subscription and
        // rewrite the content text.
        EventEmitter.getInstance().subscribe(CHANGE_EMAIL_CALLBACK, changeEmailCallback());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before bindViews, which reads totalValue, popupDrawableRes, isAutomaticDebit
        // and email.
        loadInstanceState(savedInstanceState);
        View mainView = inflater.inflate(R.layout.cv_fragment_simple_popup, null, false);
        mPopupContainer = mainView.findViewById(R.id.popup_container);
        mPopupBackground = mainView.findViewById(R.id.popup_background);
        mPopupContent = mainView.findViewById(R.id.popup_content);
        mPopupFooter = mainView.findViewById(R.id.popup_footer);
        mHeaderText = mainView.findViewById(R.id.popup_header_text);
        mHeaderImage = mainView.findViewById(R.id.popup_header_image);
        mPopupHeaderView = mainView.findViewById(R.id.popup_header);
        mContentDivisor = mainView.findViewById(R.id.popup_content_divisor);

        bindViews(mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once a view exists: it fades the background to full opacity and slides the
        // container in.
        if (getView() != null) {
            fadeBackground(1f);
            animatePopupView(R.anim.popup_anim_in);
        }
    }

    /**
     * Loads the animation resource, gives it a decelerating interpolator and starts it on the
     * popup container.
     */
    private Animation animatePopupView(@AnimRes int animation) {
        Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), animation);
        popupAnimation.setInterpolator(new DecelerateInterpolator());
        mPopupContainer.startAnimation(popupAnimation);
        return popupAnimation;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // totalValue is a boxed Float and is unboxed here; the other fields are stored under their
        // matching keys.
        outState.putFloat(TOTAL_VALUE_BUNDLE_KEY, totalValue);
        outState.putInt(POPUP_DRAWABLE_RES_BUNDLE_KEY, popupDrawableRes);
        outState.putInt(TYPE_BUNDLE_KEY, type);
        outState.putString(BARCODE_BUNDLE_KEY, formattedBarcode);
        outState.putBoolean(BUNDLE_AUTOMATIC_DEBIT, isAutomaticDebit);
        outState.putString(EMAIL_BUNDLE_KEY, email);
        outState.putString(BILL_ID_BUNDLE_KEY, billId);
    }

    /**
     * Content must be added before the footer, and the content text is set last, once
     * secondCopyPopupView holds both views.
     */
    private void bindViews(View mainView) {

        TextView totalValueTV = mainView.findViewById(R.id.popup_total_value);
        // The value is formatted by PriceUtils and placed into the bill_total_value string.
        totalValueTV.setText(getString(R.string.bill_total_value, PriceUtils.formatValueToText(totalValue)));

        mPopupHeaderView.setBackgroundResource(popupDrawableRes);

        secondCopyPopupView = new SecondCopyPopupView(getActivity(), mContentDivisor);

        updateHeader();
        inflateContentView();
        inflateFooterView();
        setSecondCopyPopupText();
    }

    private void updateHeader() {
        mHeaderImage.setImageResource(R.drawable.ic_pagar_2a_via_gd);
        mHeaderText.setText(Html.fromHtml(getString(R.string.second_bill_copy)));
    }

    private void inflateContentView() {
        // isAutomaticDebit is false for every popup built by newInstance.
        mPopupContent.addView(secondCopyPopupView.withData(isAutomaticDebit).contentView());
    }

    private void inflateFooterView() {
        // Send and try-again share one listener, so both enter the loading state and call the
        // presenter again; cancel, close and OK all dismiss.
        View footerView = secondCopyPopupView.withCancelClickListener(closePopupClickListener(SECOND_COPY_CANCEL))
                .withSendClickListener(sendEmailClickListener())
                .withCloseClickListener(closePopupClickListener(DEFAULT))
                .withChangeEmailClickListener(changeEmailClickListener())
                .withTryAgainClickListener(sendEmailClickListener())
                .withOkGotItClickListener(closePopupClickListener(DEFAULT))
                .footerView();

        mPopupFooter.addView(footerView);
    }

    private void setSecondCopyPopupText() {
        // Uses the current email together with the static bill.
        secondCopyPopupView.updateContentText(email, detailBillNegotiated);
    }

    private void loadInstanceState(Bundle savedInstanceState) {
        // On first creation there is no saved state, so the values set in newInstance stay.
        if (savedInstanceState == null) return;
        totalValue = savedInstanceState.getFloat(TOTAL_VALUE_BUNDLE_KEY);
        popupDrawableRes = savedInstanceState.getInt(POPUP_DRAWABLE_RES_BUNDLE_KEY);
        type = savedInstanceState.getInt(TYPE_BUNDLE_KEY);
        formattedBarcode = savedInstanceState.getString(BARCODE_BUNDLE_KEY);
        isAutomaticDebit = savedInstanceState.getBoolean(BUNDLE_AUTOMATIC_DEBIT, false);
        email = savedInstanceState.getString(EMAIL_BUNDLE_KEY);
        billId = savedInstanceState.getString(BILL_ID_BUNDLE_KEY);
    }

    /**
     * The action argument is not read; every listener returned dismisses the popup.
     */
    private ViewSingleClickListener closePopupClickListener(final String action) {
        return new ViewSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                closePopup();
            }
        };
    }

    /**
     * Dismisses only while a dialog exists, so a call after it is gone does nothing.
     */
    public void closePopup() {
        if (getDialog() != null) {
            dismiss();
        }
    }

    /**
     * Animates the background alpha to the target over popup_animation_default_duration; onResume
     * passes 1f for full opacity.
     */
    private void fadeBackground(float to) {
        mPopupBackground.animate().alphaBy(0.30f).alpha(to).setDuration(getResources().getInteger(R.integer.popup_animation_default_duration)).start();
    }

    /**
     * Dismisses the popup when the animation it is attached to ends.
     */
    private Animation.AnimationListener dismissAnimationListener() {
        return new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
    }

    private ViewSingleClickListener changeEmailClickListener() {
        return new ViewSingleClickListener() {
            public void onSingleClick(View view) {
                // The popup stays open while the profile screen runs.
                getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        };
    }

    private EventEmitter.Event changeEmailCallback() {
        // Updates the email field, so later saved state and the success dialog use the new
        // address.
        return (data) -> {
            email = data.getString("emailBundleKey");
            secondCopyPopupView.updateContentText(email, detailBillNegotiated);
        };
    }

    private ViewSingleClickListener sendEmailClickListener() {
        return new ViewSingleClickListener() {
            public void onSingleClick(View view) {
                // The loading state stays until the presenter calls one of the result methods
                // below.
                secondCopyPopupView.loadingState();
                sendSecondCopy();
            }
        };
    }

    private void sendSecondCopy() {
        // The cached flag is passed with the bill id; the presenter replies through one of the
        // View callbacks below.
        boolean hasReasons = FeatureFlagInteractor.getInstance().getCachedFlag("bill4.send.reason");

        presenter.sendSecondBill(billId, hasReasons);
    }

    @Override
    public void showSecondBillSuccessWithoutReasons() {
        // Leaves this popup as it is and only broadcasts a success flag on
        // BILL_DIALOG_REQUEST_CALLBACK.
        Bundle bundle = new Bundle();
        bundle.putBoolean("BILL_DIALOG_REQUEST_SUCCESSFUL", true);
        EventEmitter.getInstance().emit("BILL_DIALOG_REQUEST_CALLBACK", bundle);
    }

    @Override
    public void showSecondBillSuccessWithReasons() {
        // Returns when detached, since the reasons screen and the fragment manager both need the
        // activity.
        if (getActivity() == null) {
            return;
        }

        // Positive opens the reasons screen and then closes this popup; negative only closes it;
        // the success dialog shows the current email.
        PopupSecondBillSuccessDialog.newInstance(email).setOnPositiveListener(() -> {
            ReasonsActivity.start(getActivity());
            closePopup();
        }).setOnNegativeListener(this::closePopup)
            .showPopupDialog(getFragmentManager());
    }

    @Override
    public void showSecondBillErrorDialog() {
        // The error state offers try-again, which reuses the send listener.
        secondCopyPopupView.errorState();
    }

    @Override
    public void setPresenter(BillPagerContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        this.presenter = presenter;
    }
}
