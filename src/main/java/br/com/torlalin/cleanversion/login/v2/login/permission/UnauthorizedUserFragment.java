/*
 * Shows the unauthorized-user message for a phone number and offers two exits. A bottom button
 * logs a tap and opens an external store page through an ACTION_VIEW intent. A clickable text
 * dismisses the views and returns to manual login. The phone number and presenter are set from
 * outside through setters. onResume asks the presenter to start, which calls back into
 * setInitialState to format the number and show the component.
 */
package br.com.torlalin.cleanversion.login.v2.login.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

public class UnauthorizedUserFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements UnauthorizedUserContract.View {

    private UnauthorizedUserContract.Presenter presenter;
    private String phoneNumber = "";
    private ButtonBottomView buttonBottomView;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupBinding reads binding and creates the bottom button that setInitialState later
        // injects, so it must run here before the presenter starts.
        final View parent = super.onCreateView(inflater, container, savedInstanceState);
        setupBinding();
        return parent;
    }

    @Override
    public void setInitialState() {
        // Formats whatever phoneNumber holds when the presenter starts, so setPhoneNumber has to
        // be called before the fragment resumes.
        final String formattedPhoneNumber = PhoneFormatter.formatAsBrazilianCellphoneNumber(phoneNumber);

        buttonBottomView.injectToView(binding.bottomContainerView, true);
        binding.component.setData(LoginComponentDataFactory.stateLoginUnauthorizedUserData(getContext(), formattedPhoneNumber));
        binding.component.show(getContext(), true, null);
    }

    private void setupBinding() {
        buttonBottomView = new ButtonBottomView(getContext());
        buttonBottomView.setButtonTitle(getString(R.string.access_nextel_web));
        buttonBottomView.setOnClickListener(v -> {
            presenter.trackStoreButton();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://servicestore.example/")));
        });

        binding.component.setClickableTextViewListener(v -> showManualLogin());
    }

    /**
     * The bottom button is dismissed without a callback, while navigation waits for the
     * component's dismiss animation to finish.
     */
    private void showManualLogin() {
        buttonBottomView.dismissView(null);
        binding.component.dismiss(getActivity(), () -> presenter.openManualLogin());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_base_fragment_login;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public UnauthorizedUserContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(UnauthorizedUserContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public ButtonBottomView getButtonBottomView() {
        return buttonBottomView;
    }

    public void setButtonBottomView(ButtonBottomView buttonBottomView) {
        this.buttonBottomView = buttonBottomView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If setPresenter has not been called, resuming shows nothing and logs no screen event;
        // otherwise the initial state is set before the screen view is tracked.
        if (presenter != null) {
            presenter.start();
            presenter.trackScreen();
        }
    }
}
