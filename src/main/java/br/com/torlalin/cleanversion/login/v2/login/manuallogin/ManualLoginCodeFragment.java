/*
 * Shows the login-code entry screen and forwards its events to a presenter supplied through
 * setPresenter. Typed codes are checked locally as six digits before the presenter is asked to log
 * in, and fragment lifecycle callbacks drive the presenter's start, pause and stop. A broadcast
 * receiver is registered in onCreate and removed in onDestroy; it lets the SMS consent flow launch
 * an activity whose result fills the code field. The bottom container shows either a countdown
 * view or a help button, both of which are built in onViewCreated.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginCodeBinding;
import br.com.torlalin.cleanversion.login.v2.login.smsconsent.SmsActivity;
import br.com.torlalin.cleanversion.login.v2.login.smsconsent.SmsHandler;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.CounterBottomView;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextFieldDelegate;

public class ManualLoginCodeFragment extends BaseFragment<CvFragmentLoginCodeBinding> implements ManualLoginCodeContract.View,
        DefaultTextFieldDelegate,
        SmsActivity {

    private CounterBottomView counterBottomView;
    private ButtonBottomView buttomBottomView;
    private ManualLoginCodeContract.Presenter presenter;
    /**
     * Request code that links the consent activity launched in startSmsActivity to its result in
     * onActivityResult.
     */
    private static final int SMS_CONSENT_REQUEST = 1909;
    /**
     * Kept so that onDestroy unregisters the same instance. It stays null if no activity was
     * attached during onCreate.
     */
    private BroadcastReceiver smsVerificationReceiver;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onResume, so the receiver stays active across pause
        // and stop until onDestroy.
        registerSmsReceiver();
    }

    /**
     * The permission argument limits delivery to broadcasters that hold that permission. A null
     * handler means onReceive runs on the main thread.
     */
    private void registerSmsReceiver() {
        if (getActivity() != null) {
            smsVerificationReceiver = SmsHandler.SmsUserConsent.getSmsReceiverBroadcast(this);
            getActivity().registerReceiver(
                    smsVerificationReceiver,
                    SmsHandler.SmsUserConsent.getSmsRetrieverIntentFilter(),
                    SmsHandler.SmsUserConsent.getSmsRetrieverPermission(),
                    null
            );
        }
    }

    private void unregisterSmsReceiver() {
        FragmentActivity activityRef = getActivity();
        // Skips unregistering when registration never happened or the fragment is no longer
        // attached.
        if (smsVerificationReceiver != null && activityRef != null) {
            getActivity().unregisterReceiver(smsVerificationReceiver);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_login_code;
    }

    /**
     * Does not call super. The counter and button views used by setTimeOnCounter,
     * showRequestingCodeTimer and showHelpButton stay null until this method builds them.
     */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        addBackButtonClickListener();
        setTextField();
        setLoadingView();
        setCounterView();
        setButtonView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started only when the fragment is visible and has a presenter. Starting
        // it plays the entry animation and the timer, and trackScreen fires once per such resume.
        if (isVisible() && presenter != null) {
            presenter.start();
            presenter.trackScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // In the presenter this cancels the whole queued timer group.
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // In the presenter this cancels any auth requests still in flight.
            presenter.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterSmsReceiver();
    }

    @Override
    public void setPresenter(final ManualLoginCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage() {
        binding.codeTextField.showErrorMessage();
    }

    @Override
    public void presentAnimated() {

        final Animation rightToCenterAnimationTitle = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        binding.codeTitle.startAnimation(rightToCenterAnimationTitle);

        // Each view gets its own Animation instance, so the 100 ms start offset delays only the
        // code field, which slides in just after the title.
        final Animation rightToCenterAnimationCode = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        rightToCenterAnimationCode.setStartOffset(100);
        binding.codeTextField.startAnimation(rightToCenterAnimationCode);

        // The back link starts hidden on entry and appears only when showBackButton is called.
        binding.clickableTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismissAnimated(AnimationListener listener) {

        // One animation instance drives all three views. Fill-after keeps them at the end position
        // until onAnimationEnd hides them.
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.center_to_left);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);

        binding.codeTitle.startAnimation(animation);
        binding.codeTextField.startAnimation(animation);
        binding.clickableTextView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Hides all three views and then runs the caller's listener, for example the
            // presenter's navigation to openUra.
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.codeTitle.setVisibility(View.INVISIBLE);
                binding.codeTextField.setVisibility(View.INVISIBLE);
                binding.clickableTextView.setVisibility(View.INVISIBLE);
                listener.onAnimationCompletion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void setTimeOnCounter(final int timeLeftInSec) {
        // The value arrives in seconds from the presenter's onTickTimeChange.
        counterBottomView.setTimeOnCounter(timeLeftInSec);
    }

    @Override
    public void startProgressBar() {
        // While a request is pending, the loader replaces the bottom area.
        binding.loginLoadingView.setVisibility(View.VISIBLE);
        binding.bottomContainerView.setVisibility(View.GONE);
    }

    @Override
    public void stopProgressBar() {
        // Hides the bottom container as well as the loader. showRequestingCodeTimer or
        // showHelpButton makes the container visible again.
        binding.loginLoadingView.setVisibility(View.GONE);
        binding.bottomContainerView.setVisibility(View.GONE);
    }

    @Override
    public void showRequestingCodeTimer() {
        // The container is made visible first because stopProgressBar may have set it to GONE.
        binding.bottomContainerView.setVisibility(View.VISIBLE);
        counterBottomView.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void showHelpButton() {
        binding.bottomContainerView.setVisibility(View.VISIBLE);
        buttomBottomView.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void showBackButton() {
        binding.clickableTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountDownContainer() {
        // INVISIBLE, unlike GONE, keeps the container's space in the layout.
        binding.bottomContainerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Both finishing typing and pressing enter close the keyboard before validating. Each of the
     * three callbacks validates on its own, so a valid code is submitted once for every callback
     * that fires.
     */
    @Override
    public void textFieldDidFinishTyping(final DefaultTextField textField) {
        textField.hideKeyboard();
        validate(textField);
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

    private void addBackButtonClickListener() {
        // The lambda reads presenter at click time, so a presenter set after onViewCreated is
        // still used.
        binding.clickableTextView.setOnClickListener(view -> presenter.openLandingScreen());
    }

    private void setTextField() {
        binding.codeTextField.setDelegate(this);
    }

    private void setLoadingView() {
        binding.loginLoadingView.setText(getString(R.string.login_code_verify_wait_loading));
    }

    private void setCounterView() {
        this.counterBottomView = new CounterBottomView(getContext());
        this.counterBottomView.setMessage(getString(R.string.login_bottom_counter_title));
    }

    private void setButtonView() {
        this.buttomBottomView = new ButtonBottomView(getContext());
        this.buttomBottomView.setButtonTitle(getString(R.string.ask_help));
        this.buttomBottomView.setOnClickListener(view -> presenter.openHelp());
    }

    private void validate(final DefaultTextField textField) {
        // For example, "123456" goes to the presenter, while "12345" or "12a456" shows the field's
        // error message.
        final String code = textField.unformattedText();
        if (!isValid(code)) {
            textField.showErrorMessage();
        } else {
            // With no presenter, a valid code is dropped. Otherwise the input is tracked before
            // the login request is sent.
            if (presenter != null) {
                presenter.trackTokenInput();
                presenter.requestLogin(code, getContext());
            }
        }
    }

    private boolean isValid(final String code) {
        // String.matches must match the whole string, so exactly six digits pass and "1234567"
        // fails.
        return code.matches("[0-9]{6}");
    }

    @Override
    public void startSmsActivity(final Intent intent) {
        startActivityForResult(intent, SMS_CONSENT_REQUEST);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the field unchanged. On success, the
        // message text that SmsHandler extracts is written into the code field.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                binding.codeTextField.setText(SmsHandler.SmsUserConsent.getSmsMessage(data));
            }
        }
    }
}
