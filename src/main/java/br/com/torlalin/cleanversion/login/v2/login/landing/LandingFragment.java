/*
 * Shows the login landing screen. onCreateView wires the component's other-number and user-terms
 * links and builds the bottom views. onStart starts the presenter, which in LandingPresenter calls
 * setInitialState, and tracks the screen. setInitialState fills the component and injects the
 * start button, keeping it as currentBottomView. The start button and the other-number link both
 * go through showManualLogin, which needs setInitialState to have run first, because that is where
 * currentBottomView gets its value.
 */
package br.com.torlalin.cleanversion.login.v2.login.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.BaseBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.LoadingBottomView;

public class LandingFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements LandingContract.View {

    ButtonBottomView buttonBottom;
    LoadingBottomView loadingBottomView;
    /**
     * Holds the view returned by injectToView; it is null until setInitialState and is dismissed
     * by showManualLogin.
     */
    BaseBottomView currentBottomView;

    private LandingContract.Presenter presenter;

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configura a lógica para o fluxo de botões e a referência aos botões
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        setupBinding();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a presenter, the screen is neither started nor tracked, and the button stays as
        // it was.
        if (presenter != null) {
            // Runs on every onStart, so returning to this screen refills the component and injects
            // the button again.
            presenter.start();
            presenter.trackScreen();
            //Como ao apertar o botão o mesmo é desativado, o reativo caso volte para a view.
            buttonBottom.setClickable(true);
        }

    }

    /**
     * Configura a lógica para o fluxo dos botões e a referência aos botões
     */
    private void setupBinding() {
        binding.component.setClickableTextViewListener(view -> {
            presenter.trackOtherLinkButton();
            showManualLogin();
        });
        binding.component.setUserTermsTextViewListener(view -> showUserTerms());
        loadingBottomView = new LoadingBottomView(getContext());
        buttonBottom = new ButtonBottomView(getContext());

        buttonBottom.setButtonTitle(getString(R.string.login_button_start));
        buttonBottom.setOnClickListener(view -> {
            // Disabling the clicked view stops a second tap from running showManualLogin again;
            // onStart makes buttonBottom clickable again.
            view.setClickable(false);
            presenter.trackStartNowButton();
            showManualLogin();
        });
    }

    @Override
    public void showUserTerms() {
        presenter.openUserTerms();
    }

    @Override
    public void setPresenter(LandingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_base_fragment_login;
    }

    @Override
    public void setInitialState() {
        // Unlike the help screen, the landing data is built from getContext rather than
        // getActivity.
        binding.component.setData(LoginComponentDataFactory.stateLandingData(getContext()));
        binding.component.show(getActivity(), true, null);
        currentBottomView = buttonBottom.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void showManualLogin() {
        // The bottom view is dismissed without a callback. Navigation waits for the component's
        // dismiss to invoke its callback, which then calls openManualLogin.
        currentBottomView.dismissView(null);
        binding.component.dismiss(getActivity(), () -> presenter.openManualLogin());
    }

}
