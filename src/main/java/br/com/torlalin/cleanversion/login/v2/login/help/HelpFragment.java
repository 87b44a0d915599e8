/*
 * Shows the help screen of the login flow. onCreateView builds the bottom button and links the
 * component's clickable text to goToLanding, and onViewCreated starts the presenter. In
 * HelpPresenter, start calls back into setInitialState, which fills the component and injects the
 * send-email button. Tapping that button sets touchedButtonOnce, so the next onResume returns to
 * landing. setPresenter must run before onViewCreated, or start is skipped and the screen is never
 * filled.
 */
package br.com.torlalin.cleanversion.login.v2.login.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;

public class HelpFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements HelpContract.View {

    private HelpContract.Presenter presenter;

    private ButtonBottomView buttonBottomView;

    //Caso o usuário aperte no botão de envio de email e volte para a tela fará o carregamento do login.
    private boolean touchedButtonOnce = false;

    @Override
    @NonNull public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configura a lógica para o fluxo de botões e a referência aos botões
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // setupBinding uses binding and getContext, so it runs after the base view is created.
        setupBinding();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no presenter set, setInitialState never runs and the bottom button is never
        // injected.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // This fires on every resume, including the return from a mail app.
            presenter.trackHelpView();
            // For example, the user taps send email, the mail app opens, and on return this flag
            // is true, so the flow goes to landing.
            if (touchedButtonOnce) {
                presenter.goToLanding();
            }
        }
    }

    /**
     * Configura a lógica para o fluxo dos botões e a referência aos botões
     */
    private void setupBinding() {
        buttonBottomView = new ButtonBottomView(getContext());
        // presenter is read when the click happens, so the listener uses whatever setPresenter
        // last stored.
        binding.component.setClickableTextViewListener(view -> presenter.goToLanding());
    }

    @Override
    public void setPresenter(HelpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_base_fragment_login;
    }

    @Override
    public void setInitialState() {
        binding.component.setData(LoginComponentDataFactory.stateLoginHelpData(getActivity()));
        binding.component.show(getActivity(), true, null);

        buttonBottomView.setButtonTitle(getString(R.string.send_email));
        buttonBottomView.setOnClickListener(view -> {
            // The flag is set before sendEmail and is never reset here, so every later resume of
            // this fragment goes to landing.
            touchedButtonOnce = true;
            presenter.sendEmail();
        });
        buttonBottomView.injectToView(binding.bottomContainerView, true);
    }
}
