/*
 * Loads the automatic-debit data for this screen through AutomaticDebitLoadDataPresenter and then
 * sends the user to the next step. The presenter is built in onActivityCreated and registers
 * itself through setPresenter. onResume starts it, so the data loads again each time the screen
 * comes back to the foreground. onStop cancels its pending requests. The presenter answers through
 * setAutomaticDebitInfo, cantSetAutomaticDebit or failure, and each of these does nothing unless
 * the fragment is resumed. Events go to two trackers: the AutomaticDebitAnalytics instance
 * obtained on attach and the GAProxy from the application config.
 */
package br.com.torlalin.cleanversion.automaticdebit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitAnalyticsContract;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitLoadDataContract;
import br.com.torlalin.cleanversion.automaticdebit.dialog.AutomaticdebitNotEligibleDialogFragment;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.automaticdebit.presenter.AutomaticDebitLoadDataPresenter;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitLoadDataBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;

import com.google.common.base.Preconditions;

/**
 * Fragment para efetuar a chamada de carregamento de dados e mostrar o fragment de inicio de debito automatico
 */

public class AutomaticDebitLoadDataFragment extends BaseFragment<CvFragmentAutomaticdebitLoadDataBinding>
        implements AutomaticDebitLoadDataContract.View, AutomaticDebitAnalyticsContract.View {

    /**
     * Bundle key under which cantSetAutomaticDebit passes the server's description to the
     * not-eligible dialog.
     */
    public static final String AUTOMATICDEBIT_CANSET_DESCRIPTION = "automaticdebit_canset_description";
    private AutomaticDebitLoadDataContract.Presenter mPresenter;
    private AutomaticDebitActivity mActivity;
    private AutomaticDebitAnalytics analyticsInteractor;
    private GAProxy analytics;

    public AutomaticDebitLoadDataFragment() {
        analytics = CleanVersionApplicationConfig.getAnalytics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of this cast, the fragment can only be hosted by AutomaticDebitActivity; any
        // other host fails here with ClassCastException.
        mActivity = (AutomaticDebitActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_automaticdebit_load_data;
    }

    @Override
    public void onBackPressed() {
        // Only tags the back tap; this override performs no navigation itself.
        analyticsInteractor.tagEvent("AutoDebit: LoadingBack Tap");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is not assigned here because the presenter's constructor calls
        // setPresenter(this), which stores it in mPresenter before onResume runs.
        new AutomaticDebitLoadDataPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Obtained on attach, so it is ready before onBackPressed or any later callback needs it.
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(getContext());
        analyticsInteractor.tagEvent("AutoDebit: LoadingScreen View");
    }

    @Override
    public void onResume() {
        super.onResume();
        start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.cancelRequests();
    }

    private void start() {
        // Skipped while no presenter has been set, so a resume before onActivityCreated starts
        // nothing.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoading(getActivity(), false);
    }

    @Override
    public void hideLoading() {
        binding.loadingView.hideLoading();
    }

    @Override
    public void setPresenter(AutomaticDebitLoadDataContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException for a null argument, so mPresenter is
        // never set back to null.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setAutomaticDebitInfo(AutoDebitInfo data) {
        // A result that arrives after the screen left the resumed state is dropped, so no fragment
        // change runs on a paused screen.
        if(!isResumed()) return;
        // The activity keeps the loaded data for the following steps before this screen is
        // replaced.
        mActivity.setAutomaticDebitInfo(data);
        Fragment nextFragment = getNextFragment(data);
        mActivity.changeFragment(nextFragment, null);
    }

    @Override
    public void failure() {
        // A failure that arrives while the fragment is not resumed is ignored.
        if( !isResumed()) return;
        analytics.track("automatic_debit", "debito_automatico_erro", "");
        mActivity.clearStack();
        // The retry action replaces the error screen with a fresh load-data fragment, which starts
        // a full reload on its own onResume.
        mActivity.changeFragment(new ErrorFragment().retry(v -> mActivity.changeFragment(new AutomaticDebitLoadDataFragment(), null)), null);
        mActivity.animationEnded();
    }

    @Override
    public void cantSetAutomaticDebit(String description) {
        if( !isResumed()) return;
        DialogFragment fragment = new AutomaticdebitNotEligibleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AUTOMATICDEBIT_CANSET_DESCRIPTION, description);
        fragment.setArguments(bundle);
        // The description reaches the dialog only through its arguments, under
        // AUTOMATICDEBIT_CANSET_DESCRIPTION.
        fragment.show(getFragmentManager(), "automaticdebit_canset_dialog");
    }

    private Fragment getNextFragment(AutoDebitInfo data) {
        // A subscribed user goes straight to the end screen with SUBSCRIBED set to true in its
        // arguments. Everyone else starts at the begin screen.
        if (data.getSubscribed()) {
            Fragment endFragment = new AutomaticDebitEndFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("SUBSCRIBED", true);
            endFragment.setArguments(bundle);

            return endFragment;
        } else {
            return new AutomaticDebitBeginFragment();
        }
    }
}
