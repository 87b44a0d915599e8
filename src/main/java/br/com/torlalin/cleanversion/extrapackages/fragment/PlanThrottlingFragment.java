/*
 * Shows how much plan data was used, in a fragment marked deprecated. newInstance stores the
 * consumed amount in the arguments, and onViewCreated reads it back and hands it to the presenter.
 * The presenter answers through showFormattedInfo with the text to display and through trackEvent
 * with analytics events.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentPlanThrottlingBinding;
import br.com.torlalin.cleanversion.extrapackages.contract.PlanThrottlingContract;
import br.com.torlalin.cleanversion.extrapackages.presenter.PlanThrottlingPresenter;

@Deprecated
public class PlanThrottlingFragment extends BaseFragment<CvFragmentPlanThrottlingBinding> implements PlanThrottlingContract.View {

    private static final String DATA_CONSUMED = "data_consumed";

    private PlanThrottlingContract.Presenter presenter;

    /**
     * The consumed amount is stored only here, and onViewCreated throws if the arguments are
     * absent.
     */
    public static PlanThrottlingFragment newInstance(float dataConsumed) {
        Bundle args = new Bundle();
        args.putFloat(DATA_CONSUMED, dataConsumed);

        PlanThrottlingFragment planThrottlingFragment = new PlanThrottlingFragment();
        planThrottlingFragment.setArguments(args);
        return planThrottlingFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter(new PlanThrottlingPresenter(this));
        if (getArguments() == null)
            throw new NullPointerException("getArguments() is null. Probably the fragment has been called by constructor");

        // If the arguments exist but lack the key, getFloat returns 0.
        float dataConsumed = getArguments().getFloat(DATA_CONSUMED);
        presenter.setupData(dataConsumed);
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
    public void showFormattedInfo(String throttling) {
        // The presenter's formatted value fills the placeholder in the localized message template.
        binding.throttlingInfo.setText(String.format(getString(R.string.throttling_fragment_message), throttling));
    }

    @Override
    public void trackEvent(String event) {
        // Events from the presenter are sent with no properties attached.
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, null);
    }

}
