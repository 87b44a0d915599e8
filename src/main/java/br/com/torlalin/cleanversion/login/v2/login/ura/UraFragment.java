/*
 * Shows the access-code request screen and leaves every decision to the presenter given through
 * setPresenter. Two bottom views are built once in onCreateView and take turns in one bottom
 * container: a button that restarts the request, and a counter with the seconds the presenter
 * reports. The presenter is reset when the view is created and on each resume, and its timers are
 * cancelled on pause.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;
import br.com.torlalin.cleanversion.login.v2.views.LoginComponentDataFactory;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.ButtonBottomView;
import br.com.torlalin.cleanversion.login.v2.views.bottomview.CounterBottomView;

public class UraFragment extends BaseFragment<CvBaseFragmentLoginBinding> implements UraContract.View {

    private UraContract.Presenter presenter;

    protected ButtonBottomView buttonBottomView;
    private CounterBottomView counterBottomView;

    public UraFragment(){
        //empty constructor
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom views are only built here; setInitialState or showRequestingCodeTimer
        // attaches them to bottomContainerView later.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupBottomButtonView();
        setupCounterBottomView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the presenter already set, because it is dereferenced without a null check;
        // onResume calls prepareToStart again later.
        presenter.prepareToStart();
    }

    private void setupBottomButtonView() {
        buttonBottomView = new ButtonBottomView(getContext());
        buttonBottomView.setButtonTitle(getString(R.string.login_ura_action));
        buttonBottomView.setOnClickListener((view) -> {
            // The reset of the view and timer group comes first, so a tap always passes through
            // timer.reset before the next countdown runs; the tap is tagged last.
            presenter.prepareToStart();
            presenter.dispatchTimerActions();
            presenter.trackTokenButtonTap();
        });

    }

    private void setupCounterBottomView(){
        counterBottomView = new CounterBottomView(getContext());
        counterBottomView.setMessage(getString(R.string.login_ura_bottom_counter_title));
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null whenever the fragment is not attached; the
        // guards below check for that.
        return getActivity();
    }

    @Override
    public void setInitialState(){
        // Skips the update while detached, because the data factory and show need the activity as
        // context.
        if(getActivity() == null){
            return;
        }
        binding.component.setData(LoginComponentDataFactory.stateLoginUra(getActivity()));
        binding.component.setClickableTextViewListener(v -> presenter.openLanding());
        // Attaches the request button to the bottom container, which showRequestingCodeTimer fills
        // with the counter instead.
        buttonBottomView.injectToView(binding.bottomContainerView, true);
        binding.component.show(getActivity(), true, null);
    }

    @Override
    public void showRequestingCodeTimer(){
        if(getActivity() == null || getActivity().getApplicationContext() == null){
            return;
        }

        Context context = getActivity().getApplicationContext();
        binding.component.setData(LoginComponentDataFactory.stateLoginUra(context));
        // Replaces the counter title set in setupCounterBottomView once a request is under way.
        counterBottomView.setMessage(getString(R.string.we_will_try_again));
        binding.component.show(getActivity(), true, null);
        counterBottomView.injectToView(binding.bottomContainerView, true);
    }

    @Override
    public void setTimeOnCounter(int countDown) {
        counterBottomView.setTimeOnCounter(countDown);
    }

    @Override
    public void dismissView(AnimationListener listener) {
        binding.component.dismiss(getActivity(), listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_base_fragment_login;
    }

    @Override
    public void setPresenter(UraContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter may still be unset on resume, so both calls are guarded; the screen view
        // is tagged on every resume.
        if(presenter != null){
            presenter.prepareToStart();
            presenter.trackViewUra();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null) {
            // Cancels the timer group while paused; onResume resets it through prepareToStart.
            presenter.stopTimers();
        }
    }
}
