/*
 * Shows a throttling warning whose link opens the extra-packages purchase screen with the consumed
 * data amount passed to newInstance. onCreate reads the amount from the arguments and logs a view
 * event. Each tap on the link logs a tap event and then opens the screen.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentThrottlingWarningBinding;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.home.analytics.HomeThrottlingAnalytics;

public class ThrottlingWarningFragment extends BaseFragment<CvFragmentThrottlingWarningBinding> {

	private static final String DATA_CONSUMED = "data_consumed";

	private float dataConsumed;
	private HomeThrottlingAnalytics throttlingAnalytics;

	public static ThrottlingWarningFragment newInstance(float dataConsumed) {
		Bundle bundle = new Bundle();
		bundle.putFloat(DATA_CONSUMED, dataConsumed);

		ThrottlingWarningFragment fragment = new ThrottlingWarningFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was created through newInstance, so the arguments are present.
		dataConsumed = getArguments().getFloat(DATA_CONSUMED);
		throttlingAnalytics = HomeThrottlingAnalytics.getInstance(getContext());
		throttlingAnalytics.tagEvent("HomeThrotling: DisclaimerB View");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.knowMore.setOnClickListener(v -> {
			throttlingAnalytics.tagEvent("HomeThrotling: DisclaimerB Tap");
			openPlanActivity(dataConsumed);
		});
	}

	private void openPlanActivity(float dataConsumed) {
		if (getActivity() == null) {
			return;
		}

		// The activity is checked again inside the posted task because the fragment may be
		// detached before the task runs.
		getActivity().runOnUiThread(() -> {
			if (getActivity() == null) {
				return;
			}
			ExtraPackagesInteractor.showBuyPackagesWithThrottlingWarning(getActivity(), "Home", dataConsumed);
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.cv_fragment_throttling_warning;
	}
}
