/*
 * Shows the home card with voice and data consumption. onViewCreated subscribes to the
 * "billingCyclePromise" event, inflates the two loading placeholders, creates and starts the
 * presenter and asks it for consumption data, and hides the card title and container. Each show
 * method of the view contract puts a layout suited to the plan type into the data or voice
 * ViewStub and fills it in through inflateViewStub. inflateViewStub binds the new view, runs the
 * given listener on it and then hides both loading placeholders. Taps on the cards open the
 * buy-packages screen, the phone usage alert, the data usage screen or the plan-control popup, and
 * some of them are reported to the presenter.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.base.popup.PopupConfig;
import br.com.torlalin.cleanversion.comsumption.phone.PhoneConsumptionAlert;
import br.com.torlalin.cleanversion.databinding.CvFragmentCardConsumptionBinding;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultDataBinding;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultVoiceBinding;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionPlanControlVoiceUnlimitedBinding;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionUnlimitedDataBinding;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionUnlimitedVoiceBinding;
import br.com.torlalin.cleanversion.datausage.DataUsageInteractor;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.contract.NetworkConsumptionContract;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.models.VoicePlan;
import br.com.torlalin.cleanversion.home.presenter.NetworkConsumptionPresenter;
import br.com.torlalin.cleanversion.home.view.PlanControlDialogContentHolder;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.ProgressBarColorByValueFormatter;

/**
 * NetworkConsumptionFragment for the Home fragment
 */
public class NetworkConsumptionFragment extends BaseHomeCardFragment implements NetworkConsumptionContract.View {

	/**
	 * Bundle key under which onSaveInstanceState stores the hide-title flag.
	 */
	private static final String HIDE_CARD_TITLE_BUNDLE = "hideCardTitle";
	/**
	 * Value that setCardTag writes into the inherited tag field.
	 */
	private static final String CONSUMPTION_CARD_FRAGMENT_TAG = "consumptionCard";
	private static final int NETWORK_CONSUMPTION_FRAGMENT = 0;

	/**
	 * Constant, so onSaveInstanceState always saves true.
	 */
	private static final boolean shouldHideCardTitle = true;

	/**
	 * Resolved in onViewCreated and used to paint the progress bars of unlimited plans gray.
	 */
	private int ashGrayColor;

	private CvFragmentCardConsumptionBinding binding;

	/**
	 * Popup that the plan-control rules button reconfigures and shows; it is created in
	 * onViewCreated before the presenter starts.
	 */
	private CustomPopupFragmentDialog dialog;
	/**
	 * Holds the last plan given to showRegularDataConsumption.
	 */
	private DataPlan regularDataConsumption;
	/**
	 * Captured in onAttach and returned by the getContext override, so getContext gives this value
	 * only after onAttach has run.
	 */
	private Context context;


	private NetworkConsumptionContract.Presenter presenter;

	public NetworkConsumptionFragment() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, and the binding's root becomes the fragment view.
		binding = CvFragmentCardConsumptionBinding.inflate(inflater);
		return binding.getRoot();
	}

	private void subscribeToBillingCyclePromise() {
		// The handler reads the presenter field only when an event arrives, so it uses whichever
		// presenter is current at that time.
		EventEmitter.getInstance()
				.subscribe("billingCyclePromise", billingCyclePromise());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters: the placeholders must exist before any content stub inflates, because
		// inflateViewStub hides them.
		subscribeToBillingCyclePromise();
		setupInitalState();

		// Read before the presenter starts, since the unlimited-plan listeners use this color.
		ashGrayColor = getResources().getColor(R.color.colorGrayLight);

		dialog = CustomPopupFragmentDialog.newInstance(true);
		presenter = new NetworkConsumptionPresenter(this);
		presenter.start();
		presenter.getConsumptionData();

		// Title and consumption container stay hidden whatever data arrives later.
		binding.planConsumptionTitle.setVisibility(View.GONE);
		binding.homeConsumeContainer.setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(HIDE_CARD_TITLE_BUNDLE, shouldHideCardTitle);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Passes the stop on to the presenter so it can end its own work.
		presenter.onStop();
	}

	@Override
	public void showRegularVoiceConsumption(final VoicePlan voicePlan) {

		OnViewStubInflatedListener<CvViewNetworkConsumptionDefaultVoiceBinding> voiceBindingListener = voiceBinding -> {
			// Color comes from the used percent on a 0–100 scale, and the same color tints the bar
			// and, when exceeded, the title.
			int progressColor = ProgressBarColorByValueFormatter.getColorByProgressValue(voicePlan.percent(), 100.0F);

			voiceBinding.progressBar.changeColor(progressColor);
			// Exceeded plans show the overage as title with the "exceeded" subtitle; otherwise the
			// later check puts the remaining amount in the title, so exactly one of the two
			// becomes the title.
			if (voicePlan.isExceeded()) {
				voiceBinding.progressBar.setSubTitle(getResources().getString(R.string.exceeded));
				voiceBinding.progressBar.setTitleColor(progressColor);
				voiceBinding.progressBar.setTitle(voicePlan.exceededWithUnit());
			}
			voiceBinding.progressBar.setProgressWithAnimation(voicePlan.percent());
			voiceBinding.labels.textUsageValue.setText(voicePlan.usedWithUnit());
			voiceBinding.labels.textUsageMax.setText(voicePlan.maxWithUnit());
			if (!voicePlan.isExceeded()) {
				voiceBinding.progressBar.setTitle(voicePlan.remainingWithUnit());
			}
			voiceBinding.progressBar.setOnClickListener(getPhoneUsageClickListener());
		};

		inflateViewStub(binding.viewstubVoice, R.layout.cv_view_network_consumption_default_voice, voiceBindingListener);
	}

	@Override
	public void showUnlimitedVoiceConsumption(final VoicePlan voicePlan) {

		// Reuses the default voice layout but blanks the title and subtitle and shows the center
		// icon instead of progress.
		OnViewStubInflatedListener<CvViewNetworkConsumptionDefaultVoiceBinding> voiceBindingListener = voiceBinding -> {

			voiceBinding.labels.textUsageValue.setText(voicePlan.usedWithUnit());
			voiceBinding.labels.textUsageMax.setText(getResources().getString(R.string.unlimited));
			voiceBinding.progressBar.setTitle("");
			voiceBinding.progressBar.setSubTitle("");
			voiceBinding.progressBar.showCenterIcon();
			voiceBinding.progressBar.hideInfoIcon();
			voiceBinding.progressBar.changeColor(ashGrayColor);
			voiceBinding.progressBar.setOnClickListener(getPhoneUsageClickListener());
		};

		inflateViewStub(binding.viewstubVoice, R.layout.cv_view_network_consumption_default_voice, voiceBindingListener);
	}

	@Override
	public void showUnlimitedVoiceControlPLanConsumption() {
		// Plan-control layout; only its rules button is wired, and it opens the plan-control
		// popup.
		OnViewStubInflatedListener<CvViewNetworkConsumptionPlanControlVoiceUnlimitedBinding> unlimitedBindingListener = unlimitedVoiceBinding -> {

			unlimitedVoiceBinding.progressBar.changeColor(ashGrayColor);
			unlimitedVoiceBinding.progressBar.hideInfoIcon();
			unlimitedVoiceBinding.buttonRules.setOnClickListener(getDataUsagePlanControlClickListener());
		};

		inflateViewStub(binding.viewstubVoice,
				R.layout.cv_view_network_consumption_plan_control_voice_unlimited, unlimitedBindingListener);

	}

	@Override
	public void showRegularDataConsumption(final DataPlan dataPlan) {
		regularDataConsumption = dataPlan;

		OnViewStubInflatedListener<CvViewNetworkConsumptionDefaultDataBinding> dataBindingListener = dataBinding -> {
			// Same coloring rule as voice: the percent is scored against 100.
			int progressColor = ProgressBarColorByValueFormatter.getColorByProgressValue(dataPlan.percent(), 100.0F);

			dataBinding.progressBar.changeColor(progressColor);
			dataBinding.progressBar.setProgressWithAnimation(dataPlan.percent());
			dataBinding.labels.textUsageValue.setText(dataPlan.usedWithUnit());
			dataBinding.labels.textUsageMax.setText(dataPlan.maxWithUnit());
			dataBinding.progressBar.setTitle(dataPlan.remainingWithUnit());
			dataBinding.progressBar.setOnClickListener(getDataUsageClickListener());

			// When the "home.data.consumption" flag is off the See details link is hidden; its
			// click listener is still attached.
			if (!FeatureFlagInteractor.getInstance().getCachedFlag("home.data.consumption")) {
				dataBinding.textSeeDetails.setVisibility(View.GONE);
			}

			dataBinding.textSeeDetails.setOnClickListener(getSeeDetailsClickListener());

		};

		inflateViewStub(binding.viewstubData, R.layout.cv_view_network_consumption_default_data, dataBindingListener);
	}

	private View.OnClickListener getSeeDetailsClickListener() {
		// Opens the data usage screen with "see_details" as its origin label.
		return v -> DataUsageInteractor.showDataUsage(getActivity(), "see_details");
	}


	@Override
	public void showUnlimitedPlanData() {

		OnViewStubInflatedListener<CvViewNetworkConsumptionUnlimitedDataBinding> unlimitedBindingListener = unlimitedDataBinding -> {
			unlimitedDataBinding.progressBar.changeColor(ashGrayColor);
			unlimitedDataBinding.progressBar.hideInfoIcon();
			unlimitedDataBinding.progressBar.showCenterIcon();

			// Same flag gate on the See details link as in the regular data card.
			if (!FeatureFlagInteractor.getInstance().getCachedFlag("home.data.consumption")) {
				unlimitedDataBinding.textSeeDetails.setVisibility(View.GONE);
			}

			unlimitedDataBinding.textSeeDetails.setOnClickListener(getSeeDetailsClickListener());
		};

		inflateViewStub(binding.viewstubData, R.layout.cv_view_network_consumption_unlimited_data, unlimitedBindingListener);
	}

	@Override
	public void showUnlimitedPlanVoice() {

		OnViewStubInflatedListener<CvViewNetworkConsumptionUnlimitedVoiceBinding> unlimitedBindingListener = unlimitedVoiceBinding -> {
			unlimitedVoiceBinding.progressBar.changeColor(ashGrayColor);
			unlimitedVoiceBinding.progressBar.hideInfoIcon();
			unlimitedVoiceBinding.progressBar.showCenterIcon();
		};

		inflateViewStub(binding.viewstubVoice, R.layout.cv_view_network_consumption_unlimited_voice, unlimitedBindingListener);
	}

	@Override
	public void setupInitalState() {
		// Both placeholders are shown at once and stay visible until any real stub inflates.
		binding.viewstubDataLoading.inflate();
		binding.viewstubVoiceLoading.inflate();
	}

	@Override
	public void setCardTag() {
		tag = CONSUMPTION_CARD_FRAGMENT_TAG;
	}

	private EventEmitter.Event billingCyclePromise() {

		return bundle -> {

			// Bundle.getInt returns 0 when the key is absent, so a missing day reaches the
			// presenter as 0.
			int billingCycleDay = bundle.getInt("billingCycleDaysBundleKey");

			// The cycle day is set before real-time tracking starts, so tracking runs with this
			// day.
			presenter.setBillingCycle(billingCycleDay);

			presenter.trackRealTimeConsumption();
		};
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void setPresenter(NetworkConsumptionContract.Presenter presenter) {
		this.presenter = presenter;
	}

	private View.OnClickListener getDataUsagePlanControlClickListener() {
		return v -> {
			// The config is rebuilt on each tap and pushed into the same dialog instance.
			PopupConfig popupConfig = createPlanControlPoupConfig();
			dialog.updateConfig(getActivity(), popupConfig);
		};
	}

	private View.OnClickListener getDataUsageClickListener() {
		return v -> {
			// Opens buy-packages with the GRAPH origin value, then reports the data card tap.
			ExtraPackagesInteractor.showBuyDataPackages(getActivity(), Origin.GRAPH.getValue());
			presenter.trackDataCardTap();
		};
	}

	private View.OnClickListener getPhoneUsageClickListener() {
		return v -> {
			PhoneConsumptionAlert.start(getActivity());
			presenter.trackVoiceCardTap();
		};
	}

	/**
	 * Sets the layout, registers the bind callback and inflates; the raw listener type lets each
	 * caller pass its own binding subtype.
	 */
	private void inflateViewStub(ViewStubCompat viewStub, int viewLayoutId, OnViewStubInflatedListener listener) {
		viewStub.setLayoutResource(viewLayoutId);
		// Registered before inflate so it runs during the inflate call below.
		viewStub.setOnInflateListener((stub, inflated) -> {
			@SuppressWarnings("unchecked")
			ViewDataBinding inflatedBinding = DataBindingUtil.bind(inflated);

			if (listener != null) {
				listener.onInflated(inflatedBinding);
			}

			// Once real content is inflated, both loading placeholders are hidden
			binding.viewstubDataLoading.setVisibility(View.GONE);
			binding.viewstubVoiceLoading.setVisibility(View.GONE);
		});

		// A ViewStub can inflate only once; a second show call on the same stub throws
		// IllegalStateException once the stub has left its parent, and that call is only logged,
		// so the first layout stays.
		try {
			viewStub.inflate();

		} catch (IllegalStateException e) {
			Log.getStackTraceString(e);
			Log.e(NetworkConsumptionFragment.class.getSimpleName(), e.getMessage(), e);
		}
	}

	private PopupConfig createPlanControlPoupConfig() {
		// Popup with the plan-control title, info icon, blue header and content bound to the same
		// dialog.
		return new PopupConfig()
				.setTitle(getString(R.string.network_consumption_plan_control_dialog_title))
				.setIcon(R.drawable.ic_modal_network_consumption_info_orange)
				.setHeaderDrawable(R.drawable.popup_top_bg_round_blue)
				.setContent(new PlanControlDialogContentHolder(dialog));
	}

	/**
	 * Typed callback that receives the binding of the view a stub just inflated.
	 */
	private interface OnViewStubInflatedListener<T extends ViewDataBinding> {
		void onInflated(T binding);
	}
}
