package br.com.torlalin.cleanversion.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.bill.featureflag.PaymentMethodFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.recurringcreditcard.activity.RecurringCCActivity;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

/**
 * <p> Popup help a view and show to user a message that can represents a success or a error action </p>
 * <p> Inform a popup type (ERROR, SUCCESS). Display a popup with resume to user and a button <p/>
 */
public class PopupCreditCardPaymentDialog extends DialogFragment {

    /**
     * Type, drawable, translucency and brand are written to the saved-state bundle, under these keys.
     */
    private static final String POPUP_DRAWABLE_RES_BUNDLE_KEY = "POPUP_DRAWABLE_RES_BUNDLE_KEY";
    private static final String TYPE_BUNDLE_KEY = "TYPE_BUNDLE_KEY";
    private static final String STATUS_TRANSLUCENT_BUNDLE_KEY = "STATUS_TRANSLUCENT_BUNDLE_KEY";
    private static final String BRAND_BUNDLE_KEY = "BRAND_BUNDLE_KEY";
    private static final String POPUP_FRAGMENT_DIALOG = "popup_fragment_dialog";
    private static final int ERROR = 0;
    private static final int SUCCESS = 1;

    /**
     * Static, so each show call replaces the listener for every instance. The last caller wins.
     */
    private static SuccessDialogButtonListener successDialogButtonListener;
    private static ErrorDialogButtonListener errorDialogButtonListener;
    private int popupDrawableRes;
    private View popupContainer;
    private View popupBackground;
    private TextView popupContent;
    private Button popupFooterButton;
    private ImageView headerImage;
    private TextView headerText;
    private View popupHeaderView;
    private boolean statusTranslucent = false;
    private int type;
    private String brand;

    public interface SuccessDialogButtonListener {
        void onClickListener();
    }

    public interface ErrorDialogButtonListener {
        void onClickListener();
    }

    /**
     * <p> Show successful message PopupDialog
     *
     * @param statusTranslucent should the status of dialog of transparent or default color
     * @param listener          what should be executed when clicking the button
     * @param brand             card brand
     */
    public static void showSuccessfulPopup(FragmentManager fManager, boolean statusTranslucent, SuccessDialogButtonListener listener, String brand) {
        successDialogButtonListener = listener;
        showPopupDialog(fManager, statusTranslucent, SUCCESS, brand);
    }

    /**
     * <p> Show error message PopupDialog
     *
     * @param statusTranslucent should the status of dialog of transparent or default color
     * @param listener          what should be executed when clicking the button
     */
    public static void showErrorPopup(FragmentManager fManager, boolean statusTranslucent, ErrorDialogButtonListener listener) {
        errorDialogButtonListener = listener;
        showPopupDialog(fManager, statusTranslucent, ERROR, "");
    }

    /**
     * <p> Receive informations and show popup in context
     *
     * @param type              type of dialog Error or Success, see the constants
     * @param statusTranslucent should the status of dialog of transparent or default color
     * @param brand             card brand
     */
    private static void showPopupDialog(FragmentManager fManager, boolean statusTranslucent, int type, String brand) {
        // All popups share one tag in the given FragmentManager.
        newInstance(type, statusTranslucent, brand).show(fManager, POPUP_FRAGMENT_DIALOG);
    }

    /**
     * <p> Construct a PopupDialog
     *
     * @param type              type of dialog Error or Success, see the constants
     * @param statusTranslucent should the status of dialog of transparent or default color
     * @param brand             card brand
     */
    private static PopupCreditCardPaymentDialog newInstance(int type, boolean statusTranslucent, String brand) {
        // State is set on fields, not on an arguments bundle.
        PopupCreditCardPaymentDialog dialog = new PopupCreditCardPaymentDialog();
        dialog.type = type;
        dialog.statusTranslucent = statusTranslucent;
        dialog.brand = brand;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            statusTranslucent = savedInstanceState.getBoolean(STATUS_TRANSLUCENT_BUNDLE_KEY);
        }
        if (statusTranslucent) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.PopupDialogTheme_Transparent);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.PopupDialogTheme);
        }
        // Back and outside taps do not close it. Only the footer button does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before bindViews, so a re-created dialog restores its type and builds the same
        // variant.
        loadInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.cv_fragment_credit_card_popup, null, false);
        popupContainer = view.findViewById(R.id.popup_container);
        popupBackground = view.findViewById(R.id.popup_background);
        popupContent = view.findViewById(R.id.popup_content);
        popupFooterButton = view.findViewById(R.id.popup_footer);
        headerText = view.findViewById(R.id.popup_header_text);
        headerImage = view.findViewById(R.id.popup_header_image);
        popupHeaderView = view.findViewById(R.id.popup_header);
        bindViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the view animations below, which need inflated views.
        if (getView() == null) {
            return;
        }
        // Runs on every resume, so the intro fade and slide play again after returning to the
        // screen.
        fadeBackground(1f);
        animatePopupView(R.anim.popup_anim_in);
    }

    /**
     * <p> Calls the animations intro or outro
     *
     * @param res resource id that contains the animation
     */
    private Animation animatePopupView(@AnimRes int res) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), res);
        animation.setInterpolator(new DecelerateInterpolator());
        popupContainer.startAnimation(animation);
        return animation;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POPUP_DRAWABLE_RES_BUNDLE_KEY, this.popupDrawableRes);
        outState.putInt(TYPE_BUNDLE_KEY, this.type);
        outState.putBoolean(STATUS_TRANSLUCENT_BUNDLE_KEY, this.statusTranslucent);
        outState.putString(BRAND_BUNDLE_KEY, this.brand);
    }

    private void bindViews() {
        // Any type other than SUCCESS gets the error layout.
        if (type == SUCCESS) {
            setupSuccessDialog();
        } else {
            setupErrorDialog();
        }
        updateHeader();
    }

    /**
     * <p> Populate and configure Popup for SuccessDialog
     **/
    private void setupSuccessDialog() {
        popupDrawableRes = R.drawable.popup_green_gradient;
        popupHeaderView.setBackgroundResource(popupDrawableRes);
        popupFooterButton.setText(R.string.dialog_ok);
        popupContent.setText(getString(R.string.bill_success_payment_message));
        popupFooterButton.setOnClickListener(v -> {
            // closePopup only starts the outro. dismiss waits for the animation end, so getContext
            // below still resolves while the fragment is attached.
            closePopup();
            SuccessDialogButtonListener listener = successDialogButtonListener;
            successDialogButtonListener = null;
            if (listener != null) {
                listener.onClickListener();
            }

            // The success button always navigates after the listener, to the recurring-card screen
            // with the brand, or to the bill home.
            if (PaymentMethodFeatureFlagChecker.recurringCreditCardFeatureEnabled()) {
                Intent intent = new Intent(getContext(), RecurringCCActivity.class);
                intent.putExtra("brand", brand);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), BillHomeActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * <p> Populate and configure Popup for ErrorDialog
     **/
    private void setupErrorDialog() {
        // The header color comes from ColorProvider rather than a fixed drawable, and the id is
        // saved for state restore.
        popupDrawableRes = ColorProvider.Companion.errorBackground().provide();
        popupHeaderView.setBackgroundResource(popupDrawableRes);
        popupContent.setText(R.string.bill_error_payment_message);
        popupFooterButton.setText(R.string.ok_got_it);
        popupFooterButton.setOnClickListener(v -> {
            closePopup();
            ErrorDialogButtonListener listener = errorDialogButtonListener;
            errorDialogButtonListener = null;
            if (listener != null) {
                listener.onClickListener();
            }
        });
    }

    /**
     * <p> Update text and icon header of popup
     **/
    private void updateHeader() {
        // A type matching neither constant leaves the header untouched.
        if (type == ERROR) {
            headerImage.setImageResource(R.drawable.ic_failure_modal);
            headerText.setText(R.string.credit_card_payment_error_message);

        } else if (type == SUCCESS) {
            headerImage.setImageResource(R.drawable.ic_success_modal);
            headerText.setText(R.string.credit_card_payment_success_message);
        }
    }

    /**
     * <p> Updated the class state variables
     *
     * @param bundle saved bundle
     */
    private void loadInstanceState(Bundle bundle) {
        // Null on first creation. The fields set in newInstance stand.
        if (bundle == null) return;

        this.popupDrawableRes = bundle.getInt(POPUP_DRAWABLE_RES_BUNDLE_KEY);
        this.type = bundle.getInt(TYPE_BUNDLE_KEY);
        this.brand = bundle.getString(BRAND_BUNDLE_KEY);
    }

    private void closePopup() {
        fadeBackground(0f);
        // dismiss is deferred to the end of the outro, so the animation is visible before the
        // dialog goes away.
        animatePopupView(R.anim.popup_anim_out).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //No code to execute.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //No code to execute.
            }
        });
    }

    /**
     * <p> Update opacity of background when show a popup
     *
     * @param alpha current alpha
     */
    private void fadeBackground(float alpha) {
        popupBackground.animate()
                .alphaBy(0.3f)
                .alpha(alpha)
                .setDuration(getResources().getInteger(R.integer.popup_animation_default_duration)).start();
    }
}
