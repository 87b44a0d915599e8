/*
 * A non-cancelable dialog that shows a success or error message with one footer button. It
 * animates in on resume and out on close. Each static show method stores its listener in a static
 * field, then builds an instance with its type and translucency set directly on fields. The button
 * plays the exit animation, takes the listener out of the static field and clears it, then invokes
 * it. Dismissal happens when the exit animation ends. The type and header drawable are kept in the
 * saved instance state.
 */
package br.com.torlalin.cleanversion.address.edit;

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
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

public class PopupEditAddressDialog extends DialogFragment {
    /**
     * Type codes stored in type. bindViews renders any value other than SUCCESS with the error
     * body.
     */
    private static final int ERROR = 0;
    private static final int SUCCESS = 1;

    private static final String POPUP_DRAWABLE_RES_BUNDLE_KEY = "POPUP_DRAWABLE_RES_BUNDLE_KEY";
    private static final String TYPE_BUNDLE_KEY = "TYPE_BUNDLE_KEY";
    /**
     * Tag under which the dialog is shown.
     */
    private static final String POPUP_FRAGMENT_DIALOG = "popup_fragment_dialog";


    private View popupContainer;
    private View popupBackground;
    private TextView popupContent;
    /**
     * Header background resource chosen during setup and saved with the instance state. bindViews
     * overwrites it on every view creation.
     */
    private int popupDrawableRes;
    private Button popupFooterButton;
    private ImageView headerImage;
    private TextView headerText;
    private View popupHeaderView;

    private int type;
    /**
     * Static, so shared by all instances and kept across recreation. A second show call before the
     * first button tap replaces the earlier listener.
     */
    private static SuccessDialogButtonListener successDialogButtonListener;
    private static ErrorDialogButtonListener errorDialogButtonListener;
    /**
     * Set only through newInstance and not saved in the bundle. A recreated dialog falls back to
     * false and the non-transparent theme.
     */
    private boolean statusTranslucent = false;

    public static void showSuccessfulPopup(FragmentManager fragmentManager, boolean statusTranslucent,
                                           SuccessDialogButtonListener successDialogButtonListener ) {

        // Stored before showing, so it is in place by the time the button can be tapped.
        PopupEditAddressDialog.successDialogButtonListener = successDialogButtonListener;
        showPopupDialog(fragmentManager, statusTranslucent, SUCCESS);
    }

    public static void showErrorPopup(FragmentManager fragmentManager, boolean statusTranslucent,
                                      ErrorDialogButtonListener errorDialogButtonListener) {

        PopupEditAddressDialog.errorDialogButtonListener = errorDialogButtonListener;
        showPopupDialog(fragmentManager, statusTranslucent, ERROR);
    }

    private static void showPopupDialog(FragmentManager fragmentManager, boolean statusTranslucent,
                                        int type) {
        PopupEditAddressDialog popUpDialogFragment = PopupEditAddressDialog
                .newInstance(type, statusTranslucent);
        popUpDialogFragment.show(fragmentManager, POPUP_FRAGMENT_DIALOG);
    }

    private static PopupEditAddressDialog newInstance(int type, boolean statusTranslucent) {
        PopupEditAddressDialog popUpDialogFragment = new PopupEditAddressDialog();
        popUpDialogFragment.type = type;
        popUpDialogFragment.statusTranslucent = statusTranslucent;
        return popUpDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must be called before the dialog is created, which is why the theme is chosen
        // in onCreate.
        if (statusTranslucent) {

            setStyle(STYLE_NORMAL, R.style.PopupDialogTheme_Transparent);

        } else {

            setStyle(STYLE_NORMAL, R.style.PopupDialogTheme);
        }

        // Back presses and outside taps are ignored, so the footer button is the only way to close
        // the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Restores type before bindViews reads it, so a recreated dialog shows the same kind of
        // message.
        loadInstanceState(savedInstanceState);

        View view = inflater.inflate(R.layout.cv_fragment_edit_address_popup, null, false);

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
        // The background fades to full opacity while the container plays the entry animation. Both
        // replay on every resume.
        if (getView() != null) {
            fadeBackground(1f);
            animatePopupView(R.anim.popup_anim_in);
        }
    }

    /**
     * Returns the animation so closePopup can attach its end listener.
     */
    private Animation animatePopupView(@AnimRes int animRes) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), animRes);
        animation.setInterpolator(new DecelerateInterpolator());
        popupContainer.startAnimation(animation);
        return animation;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POPUP_DRAWABLE_RES_BUNDLE_KEY, popupDrawableRes);
        outState.putInt(TYPE_BUNDLE_KEY, type);
    }

    private void bindViews() {
        if (type == SUCCESS) {
            setupSuccessDialog();
        } else {
            setupErrorDialog();
        }
        updateHeader();
    }

    private void setupSuccessDialog() {
        popupDrawableRes = R.drawable.popup_green_gradient;
        popupHeaderView.setBackgroundResource(popupDrawableRes);

        popupFooterButton.setText(R.string.abc_ok_understand);

        popupContent.setText(getString(R.string.edit_address_success_message));

        // The static listener is read and cleared before it is invoked, so each listener runs at
        // most once. It runs right away, while the exit animation is still playing.
        popupFooterButton.setOnClickListener(view -> {
            closePopup();
            SuccessDialogButtonListener listener = successDialogButtonListener;
            successDialogButtonListener = null;
            if (listener != null) {
                listener.onClickListener();
            }
        });
    }

    private void setupErrorDialog() {
        // The error header background comes from ColorProvider, not a fixed drawable.
        popupDrawableRes = ColorProvider.Companion.errorBackground().provide();
        popupHeaderView.setBackgroundResource(popupDrawableRes);

        popupContent.setText(R.string.edit_address_error_message);

        popupFooterButton.setText(R.string.abc_ok_understand);

        popupFooterButton.setOnClickListener(view -> {
            closePopup();
            ErrorDialogButtonListener listener = errorDialogButtonListener;
            errorDialogButtonListener = null;
            if (listener != null) {
                listener.onClickListener();
            }
        });
    }

    private void updateHeader() {
        // A type that is neither ERROR nor SUCCESS leaves the header image and text as the layout
        // defines them.
        if (type == ERROR) {
            headerImage.setImageResource(R.drawable.ic_failure_modal);
            headerText.setText(R.string.credit_card_payment_error_message);
        } else if (type == SUCCESS) {
            headerImage.setImageResource(R.drawable.ic_success_modal);
            headerText.setText(R.string.credit_card_payment_success_message);
        }
    }

    private void loadInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        popupDrawableRes = savedInstanceState
                .getInt(POPUP_DRAWABLE_RES_BUNDLE_KEY);
        this.type = savedInstanceState.getInt(TYPE_BUNDLE_KEY);
    }

    private void closePopup() {
        fadeBackground(0f);
        // dismiss waits until the exit animation ends, so the animation is seen before the dialog
        // goes away.
        animatePopupView(R.anim.popup_anim_out).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void fadeBackground(float alpha) {
        // Fades the background to the given alpha, 1 on show and 0 on close, over the duration
        // from resources.
        popupBackground.animate().alphaBy(0.3f)
                .alpha(alpha)
                .setDuration(getResources().getInteger(R.integer.popup_animation_default_duration)).start();
    }

    /**
     * Run after the success popup's button starts closing it.
     */
    public interface SuccessDialogButtonListener {

        void onClickListener();
    }

    /**
     * Run after the error popup's button starts closing it.
     */
    public interface ErrorDialogButtonListener {

        void onClickListener();
    }
}
