/*
 * Shows the code-entry screen: a title, a text field for the access code, and a bottom container.
 * The container starts with a counter and can later take a help button or a loading view. The
 * presenter given through setPresenter is started from onCreateView, which starts its countdown
 * and the entry animation. Typed codes pass the presenter's check before a login request, and the
 * presenter calls back to update the counter, show errors and show help or back actions.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentUraCodeBinding;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.CounterBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.LoadingBottomView;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextField;
import br.com.torlalin.cleanversion.views.textFields.DefaultTextFieldDelegate;

public class UraWaitCodeFragment extends BaseFragment<CvFragmentUraCodeBinding> implements UraWaitCodeContract.View {

    private UraWaitCodeContract.Presenter presenter;
    private CounterBottomView counterBottomView;
    private ButtonBottomView buttonBottomView;
    private LoadingBottomView loadingBottomView;

    public UraWaitCodeFragment(){
        //empty constructor
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Starting here runs presentAnimated, which touches binding.phoneTitle and
        // binding.phoneTextField, before onViewCreated runs setupBinding.
        if(presenter != null) {
            presenter.start();
        }
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_ura_code;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBinding();
        setupGoToLanding();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setupBinding(){
        binding.phoneTitle.setText(getString(R.string.login_ura_waiting_code_title));
        setupTextField();

        // Only the counter is attached now; the help button and the loading view are built here
        // but attached later by showAskHelpAction and startProgressBar.
        counterBottomView = new CounterBottomView(getContext());
        counterBottomView.setMessage(getString(R.string.login_ura_waiting_code));
        counterBottomView.injectToView(binding.bottomContainerView, true);

        buttonBottomView = new ButtonBottomView(getContext());
        buttonBottomView.setButtonTitle(getString(R.string.login_ura_waiting_code_help_action));
        buttonBottomView.setOnClickListener(view -> presenter.showAskHelp());

        loadingBottomView = new LoadingBottomView(getContext());
        loadingBottomView.setMessage(getString(R.string.login_code_verify_wait_loading));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags the screen view on each resume, once a presenter is set.
        if (presenter != null){
            presenter.trackScreen();
        }
    }

    private void setupGoToLanding() {
        // Going back to the landing screen goes through the presenter, which supplies the phone
        // number.
        binding.clickableTextView.setOnClickListener(view -> presenter.openLandingScreen());
    }

    private void setupTextField() {
        setupTextFieldDelegate();
    }

    private void setupTextFieldDelegate() {
        binding.phoneTextField.setDelegate(new DefaultTextFieldDelegate() {

            @Override
            public void textFieldDidFinishTyping(DefaultTextField textField) {
                textField.hideKeyboard();
                validate(textField);
                presenter.trackTokenInput();
            }

            @Override
            public void textFieldDidPressEnterKeyboard(DefaultTextField textField) {
                textField.hideKeyboard();
                validate(textField);
            }

            @Override
            public void textFieldDidDismissKeyboard(DefaultTextField textField) {
            }
        });
    }


    @Override
    public void setPresenter(UraWaitCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setInitialState() { }

    @Override
    public void setTimeOnCounter(int countDown){
        counterBottomView.setTimeOnCounter(countDown);
    }

    @Override
    public void showAskHelpAction(){
        buttonBottomView.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void showBackButton(){
        binding.clickableTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomContainerView(){
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        binding.bottomContainerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void presentAnimated(){
        Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        binding.phoneTitle.startAnimation(enterAnimation);

        Animation enterAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_center);
        // The field starts 100 ms after the title, giving a staggered entry; each view gets its
        // own Animation so each can have its own offset.
        enterAnimation1.setStartOffset(100);
        binding.phoneTextField.startAnimation(enterAnimation1);

        // Hidden during entry; showBackButton shows it again when the countdown ends and the help
        // button is disabled.
        binding.clickableTextView.setVisibility(View.INVISIBLE);
    }

    private void validate(DefaultTextField textField) {
        String accessCode = textField.unformattedText();
        // Invalid input only shows the field's error, and valid input goes to the presenter with
        // the activity as context: "12345" fails, while "123456" passes.
        if(!presenter.isAccessCodeValid(accessCode)){
            textField.showErrorMessage();
            return;
        }
        presenter.requestLogin(accessCode, getContext());
    }

    @Override
    public void startProgressBar() {
        // The loading view goes into the same container that the counter and help button use.
        loadingBottomView.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void stopProgressBar() {
        // Only hides the loading view; it is not removed from the container.
        loadingBottomView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage() {
        // Called by the presenter when the login fails with error code 465.
        binding.phoneTextField.showErrorMessage();
    }
}
