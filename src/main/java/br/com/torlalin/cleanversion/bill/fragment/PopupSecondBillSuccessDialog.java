/*
 * Shows a non-cancelable confirmation popup that includes an email address and offers yes and no
 * buttons. The email travels in the fragment arguments. The two listeners are plain fields set
 * through chained setters before showPopupDialog. Each button first runs its listener, if one is
 * set, then fades the background and plays the exit animation, dismissing only when that animation
 * ends.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.torlalin.cleanversion.R;

public class PopupSecondBillSuccessDialog extends DialogFragment {

    private static final String POPUP_TAG = "PopupSecondBillSuccessDialog";
    private static final String KEY_EMAIL = "KEY_EMAIL";

    private Button popupYesButton;
    private Button popupNoButton;
    private TextView popupEmailText;
    private View popupBackground;
    private View popupContainer;
    private OnPositiveActionListener onPositiveActionListener;
    private OnNegativeActionListener onNegativeActionListener;

    /**
     * Callbacks with no arguments, run on the yes and no buttons before the popup closes.
     */
    public interface OnPositiveActionListener {
        void onClick();
    }

    public interface OnNegativeActionListener {
        void onClick();
    }

    /**
     * Puts the email into the arguments bundle, where onCreateView reads it back.
     */
    public static PopupSecondBillSuccessDialog newInstance(String email){
        final PopupSecondBillSuccessDialog popupDialogFragment = new PopupSecondBillSuccessDialog();
        final Bundle bundle = new Bundle();

        bundle.putString(KEY_EMAIL, email);
        popupDialogFragment.setArguments(bundle);

        return popupDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme has to be set before the dialog is built; not being cancelable
        // leaves the two buttons as the only way out.
        setStyle(STYLE_NORMAL, R.style.PopupDialogTheme_Transparent);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.cv_fragment_second_bill_success_popup, null, false);

        popupBackground = view.findViewById(R.id.popup_background);
        popupEmailText = view.findViewById(R.id.popup_content_email);
        popupYesButton = view.findViewById(R.id.popup_button_yes);
        popupNoButton = view.findViewById(R.id.popup_button_no);
        popupContainer = view.findViewById(R.id.popup_container);

        // Arguments are present when the instance comes from newInstance, which always sets them.
        final String email = getArguments().getString(KEY_EMAIL);

        setupListeners();

        // Has to run after popupEmailText is found, since setEmail writes into it.
        setEmail(email);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView() != null) {
            fadeBackground(1.0f);
            animatePopupView(R.anim.popup_anim_in);
        }
    }

    /**
     * Returns the animation so closePopup can hook dismissal to its end.
     */
    private Animation animatePopupView(@AnimRes final int animation) {
        final Animation popupAnimation = AnimationUtils.loadAnimation(getActivity(), animation);

        popupAnimation.setInterpolator(new DecelerateInterpolator());
        popupContainer.startAnimation(popupAnimation);

        return popupAnimation;
    }

    /**
     * Returns this so calls can be chained after the listener setters.
     */
    public PopupSecondBillSuccessDialog showPopupDialog(final FragmentManager fragmentManager) {
        show(fragmentManager, POPUP_TAG);
        return this;
    }


    /**
     * The stored listener is read when the button is tapped, so it only needs to be set before
     * that tap.
     */
    public PopupSecondBillSuccessDialog setOnPositiveListener(final OnPositiveActionListener listener) {
        onPositiveActionListener = listener;

        return this;
    }

    public PopupSecondBillSuccessDialog setOnNegativeListener(final OnNegativeActionListener listener) {
        onNegativeActionListener = listener;

        return this;
    }

    public PopupSecondBillSuccessDialog setEmail(final String email) {
        // Fills the resource format string with the email, for example the address shown after
        // sending the copy.
        final String emailText = String.format(getString(R.string.popup_second_bill_success_email), email);

        popupEmailText.setText(emailText);

        return this;
    }

    /**
     * The popup stays visible until the exit animation ends; only then is dismiss called.
     */
    private void closePopup() {
        fadeBackground(0.0f);

        final Animation popupAnimation = animatePopupView(R.anim.popup_anim_out);

        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                PopupSecondBillSuccessDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Animates the background alpha to 1.0 on resume or 0.0 on close, over the duration held in
     * resources.
     */
    private void fadeBackground(final float fadeFloat) {
        popupBackground.animate()
            .alphaBy(0.3f)
            .alpha(fadeFloat)
            .setDuration(getResources().getInteger(R.integer.popup_animation_default_duration))
            .start();
    }

    /**
     * Each button runs its listener first and closes afterwards; with no listener set, the tap
     * just closes the popup.
     */
    private PopupSecondBillSuccessDialog setupListeners() {
        popupYesButton.setOnClickListener(v -> {
            if (onPositiveActionListener != null) {
                onPositiveActionListener.onClick();
            }

            closePopup();
        });

        popupNoButton.setOnClickListener(v -> {
            if (onNegativeActionListener != null) {
                onNegativeActionListener.onClick();
            }

            closePopup();
        });

        return this;
    }
}
