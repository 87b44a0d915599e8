/*
 * Shows a plan-throttling message built from the amount of data consumed. newInstance stores that
 * amount in the fragment arguments. Once the view exists, a PlanThrottlingPresenter receives it
 * through setupData and calls back through showFormattedInfo and trackEvent. The fragment
 * therefore has to be created through newInstance.
 */
package br.com.torlalin.cleanversion.combooffers.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.combooffers.contracts.PlanThrottlingContract;
import br.com.torlalin.cleanversion.combooffers.presenters.PlanThrottlingPresenter;
import br.com.torlalin.cleanversion.databinding.CvFragmentPlanThrottlingBinding;

public class PlanThrottlingFragment extends BaseFragment<CvFragmentPlanThrottlingBinding> implements PlanThrottlingContract.View {

    private static final String DATA_CONSUMED = "data_consumed";

    private PlanThrottlingContract.Presenter presenter;

    public static PlanThrottlingFragment newInstance(float dataConsumed) {
        Bundle args = new Bundle();
        args.putFloat(DATA_CONSUMED, dataConsumed);

        PlanThrottlingFragment fragment = new PlanThrottlingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter(new PlanThrottlingPresenter(this));
        // A new presenter is created on every onViewCreated, so a recreated view formats the data
        // again from the arguments.
        presenter.setupData(getArguments().getFloat(DATA_CONSUMED));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_plan_throttling;
    }

    @Override
    public void setPresenter(PlanThrottlingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFormattedInfo(String formattedInfo) {
        // The presenter's formatted text becomes the format argument of the
        // throttling_fragment_message resource.
        binding.throttlingInfo.setText(String.format(
                getString(R.string.throttling_fragment_message),
                formattedInfo));
    }

    @Override
    public void trackEvent(String what) {
        // Events are sent to the default tracker with no properties.
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(what, null);
    }

}
