/*
 * Shows the automatic debit confirmation screen. It tags either an already-subscribed event or a
 * success event, depending on the SUBSCRIBED argument. It offers to change the data again in
 * AutomaticDebitFormFragment or to finish the activity. On creation it asks the host
 * AutomaticDebitActivity to clear its stack before the view is built.
 */
package br.com.torlalin.cleanversion.automaticdebit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitAnalyticsContract;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitEndBinding;

public class AutomaticDebitEndFragment extends BaseFragment<CvFragmentAutomaticdebitEndBinding> implements AutomaticDebitAnalyticsContract.View {

    /**
     * Argument key for a boolean: true selects the already-subscribed tracking event, and anything
     * else, including no arguments at all, selects the success event.
     */
    public static final String SUBSCRIBED = "SUBSCRIBED";
    private AutomaticDebitAnalytics analyticsInteractor;
    private AutomaticDebitActivity mActivity;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (AutomaticDebitActivity) getActivity();
        mActivity.clearStack();

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setListeners();
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_automaticdebit_end;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // AutomaticDebitFormFragment creates this fragment without arguments after a successful
        // request, so that path lands in the else branch.
        if (bundle != null && bundle.getBoolean(SUBSCRIBED, false)) {
            analytics.track("automatic_debit","debito_automatico_ja_cadastrado","");
        }else{
            analytics.track("automatic_debit","debito_automatico_sucesso","");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(getContext());

        // Tagged on every attach, before the view exists.
        analyticsInteractor.tagEvent("AutoDebit: ChangeDataScreen View");
    }

    private void setListeners() {
        binding.automaticdebitEndChangeData.setOnClickListener(view -> {
            analyticsInteractor.tagEvent("AutoDebit: ChangeDataButton Tap");
            analytics.track("automatic_debit","debito_automatico_alterar_dados","");
            // Opens a fresh form through the activity; the form reads the CPF, name and banks from
            // the host again.
            changeTo(new AutomaticDebitFormFragment());
        });

        // Returning home ends the whole activity rather than popping a fragment.
        binding.automaticdebitReturnToHome.setOnClickListener(view -> getActivity().finish());
    }

    private void changeTo(Fragment fragment) {
        mActivity.changeFragment(fragment, this);
    }

    @Override
    public void animationEnd() {
        mActivity.animationEnded();
    }

    @Override
    public void onBackPressed() {
    }
}
