/*
 * Shows the phone-number entry screen and passes the number to a presenter supplied through
 * setPresenter once it validates as exactly eleven digits. The text-field callbacks and the
 * confirm button all go through one validate method, and lifecycle callbacks start and stop the
 * presenter. A separate button starts a tracking-chip flow that does not involve the presenter.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginPhoneBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;
import br.com.torlalin.cleanversion.reactnative.trackingchip.TrackingChipHelper;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextFieldDelegate;

public class ManualLoginPhoneFragment extends BaseFragment<CvFragmentLoginPhoneBinding> implements ManualLoginPhoneContract.View,
        DefaultTextFieldDelegate {

    private ManualLoginPhoneContract.Presenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_login_phone;
    }

    /**
     * Does not call super. The click listeners set here read presenter at click time.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        setupPhoneTextField();
        setupConfirmButton();
        setupLoadingView();
        setupTrackingChipButton();
    }

    private void setupTrackingChipButton() {
        binding.buttonTrackingChip.setOnClickListener(view -> {
            // Clicks made after the fragment is detached are ignored.
            if (getActivity() == null) return;
            new TrackingChipHelper().startTrackingChipFlow(getActivity(), Origin.LOGIN);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the presenter plays the entry animation; screen tracking fires once per visible
        // resume.
        if (presenter != null && isVisible()) {
            presenter.start();
            presenter.trackScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void setPresenter(final ManualLoginPhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage() {
        binding.phoneTextField.showErrorMessage();
    }

    @Override
    public void presentAnimated() {
        final Animation rightToCenterAnimationTitle = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        binding.phoneTitle.startAnimation(rightToCenterAnimationTitle);
        final Animation rightToCenterAnimationPhone = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        // Delays the phone field by 100 ms, so it slides in just after the title.
        rightToCenterAnimationPhone.setStartOffset(100);
        binding.phoneTextField.startAnimation(rightToCenterAnimationPhone);
    }

    @Override
    public void dismissAnimated(final AnimationListener listener) {
        // With no activity attached, no animation runs and the listener is never called, so the
        // caller's follow-up step does not happen.
        if (getActivity() == null) {
            return;
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.center_to_left);
        binding.phoneTitle.startAnimation(animation);
        binding.phoneTextField.startAnimation(animation);
        // One animation instance runs on both views. When it ends, both views are hidden before
        // the listener runs.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.phoneTitle.setVisibility(View.INVISIBLE);
                binding.phoneTextField.setVisibility(View.INVISIBLE);
                listener.onAnimationCompletion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public Context getContext() {
        // Requires an attached activity, because getActivity returns null otherwise.
        return getActivity().getApplicationContext();
    }

    @Override
    public String currentInputedPhoneNumber() {
        return binding.phoneTextField.unformattedText();
    }

    @Override
    public void startProgressBar() {
        binding.loginLoadingView.setVisibility(View.VISIBLE);
        // The loader and the confirm button swap places, and stopProgressBar swaps them back.
        binding.loginButtonView.setVisibility(View.GONE);
    }

    @Override
    public void stopProgressBar() {
        binding.loginLoadingView.setVisibility(View.GONE);
        binding.loginButtonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void textFieldDidFinishTyping(final DefaultTextField textField) {
        textField.hideKeyboard();
        validate(textField);
        // A null presenter raises NullPointerException, which is caught and logged. Only the
        // finish-typing callback tracks phone input.
        try {
            presenter.trackPhoneInput();
        } catch (NullPointerException exception) {
            Log.e(ManualLoginPhoneFragment.class.getSimpleName(), exception.getLocalizedMessage());
        }
    }

    @Override
    public void textFieldDidPressEnterKeyboard(final DefaultTextField textField) {
        textField.hideKeyboard();
        validate(textField);
    }

    @Override
    public void textFieldDidDismissKeyboard(final DefaultTextField textField) {
        validate(textField);
    }

    private void setupPhoneTextField() {
        binding.phoneTextField.setDelegate(this);
    }

    private void setupConfirmButton() {
        binding.loginButtonView.setText(getString(R.string.login_request_button_default));
        // The button validates the same field that the keyboard callbacks use.
        binding.loginButtonView.setOnClickListener(view -> validate(binding.phoneTextField));
    }

    private void setupLoadingView() {
        binding.loginLoadingView.setText(getString(R.string.login_request_number_validation));
    }

    private void validate(final DefaultTextField editText) {
        final String number = editText.unformattedText();
        final boolean isValid = isValid(number);
        if (!isValid) {
            editText.showErrorMessage();
        } else {
            // A null presenter is logged here instead of crashing the screen.
            try {
                presenter.requestAccessCode(number);
            } catch (NullPointerException exception) {
                Log.e(ManualLoginPhoneFragment.class.getSimpleName(), exception.getLocalizedMessage());
            }
        }
    }

    private boolean isValid(final String number) {
        // The whole string must match. For example, "12345678901" passes, while "1234567890" or a
        // number containing punctuation fails.
        return number.matches("[0-9]{11}");
    }
}
