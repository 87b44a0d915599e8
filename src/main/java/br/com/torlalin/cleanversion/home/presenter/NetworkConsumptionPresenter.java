/*
 * Drives the home plan-consumption card. getConsumptionData shows loading and asks the real-time
 * repository for consumption data. On a non-null result it stores the result and builds a view
 * model that gives the voice and data plans one shared plan type. It then sends each plan to a
 * view method, emits the card event and fires an analytics view event. That event needs both the
 * stored result and a billing cycle from setBillingCycle, so the cycle must be set before the
 * result arrives, or trackRealTimeConsumption must be called again afterwards. onStop cancels the
 * repository's requests.
 */
package br.com.torlalin.cleanversion.home.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeCard;
import br.com.torlalin.cleanversion.home.contract.NetworkConsumptionContract;
import br.com.torlalin.cleanversion.home.models.BasePlan;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.models.NetworkComsumptionViewModel;
import br.com.torlalin.cleanversion.home.models.PlanUsageInternet;
import br.com.torlalin.cleanversion.home.models.PlanUsageVoice;
import br.com.torlalin.cleanversion.home.models.VoicePlan;
import br.com.torlalin.cleanversion.realtime.DataConsumption;
import br.com.torlalin.cleanversion.realtime.RealTimeRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class NetworkConsumptionPresenter implements NetworkConsumptionContract.Presenter {

    /**
     * Property names of the "Consumption: PlanConsumptionCard View" event; the voice franchise
     * fills the three minutes keys and the internet franchise fills the three data keys.
     */
    private static final String KEY_MINUTES_END = "TotalToEndMinutes";
    private static final String KEY_MINUTES_HIRED = "PlanMinutes";
    private static final String KEY_MINUTES_USED = "TotalUsedMinutes";
    private static final String KEY_DATA_END = "TotalToEndData";
    private static final String KEY_DATA_HIRED = "PlanData";
    private static final String KEY_DATA_USED = "TotalUsedData";
    private static final String KEY_CYCLE_END_DAYS = "DaysToEndCycle";
    private final NetworkConsumptionContract.View view;
    private final RealTimeRepository realTimeRepository;
    private final FeatureFlagContract.Interactor featureFlagInteractor;
    private final AnalyticsInteractor analyticsInteractor;
    /**
     * Holds the last non-null result; it is null until the first successful request and is never
     * cleared, so a later failed request leaves the old data in place for tracking.
     */
    private DataConsumption consumptionData;
    /**
     * Boxed so that null means "not set yet", which isTrackRealTimeConsumptionDataExist relies on.
     */
    private Integer billingCycle;

    /**
     * Wires default collaborators: a new repository, the shared feature flag instance and the
     * default analytics tracker.
     */
    public NetworkConsumptionPresenter(@NonNull NetworkConsumptionContract.View view) {
        this(view, new RealTimeRepository(), FeatureFlagInteractor.getInstance(), AnalyticsAPI.getDefaultTracker());
    }

    public NetworkConsumptionPresenter(@NonNull NetworkConsumptionContract.View view, @NonNull RealTimeRepository realTimeRepository,
                                       @NonNull FeatureFlagContract.Interactor featureFlagInteractor, @NonNull AnalyticsInteractor analyticsInteractor) {
        // checkNotNull throws NullPointerException here, at construction, rather than at first
        // use.
        this.view = Preconditions.checkNotNull(view);
        this.realTimeRepository = Preconditions.checkNotNull(realTimeRepository);
        this.featureFlagInteractor = Preconditions.checkNotNull(featureFlagInteractor);
        this.analyticsInteractor = Preconditions.checkNotNull(analyticsInteractor);
    }

    @Override
    public void start() {

    }

    @Override
    public void onStop() {
        // Cancels whatever the repository has in flight when the screen stops.
        realTimeRepository.cancelRequests();
    }

    @Override
    public void getConsumptionData() {

        // Every path of the callback hides loading again, including a null result and an error.
        view.showLoading();

        realTimeRepository.requestConsumptionData(new BaseRepository.RepositoryCallback<DataConsumption>() {
            @Override
            public void onResult(DataConsumption result) {
                view.hideLoading();
                // A null result is treated as no data: nothing is stored, shown or tracked.
                if (result != null) {
                    // Stored before tracking because trackRealTimeConsumption reads this field,
                    // not the local result.
                    consumptionData = result;
                    NetworkComsumptionViewModel viewModel = createViewModelFromData(result);
                    showRealTimeConsumptionData(viewModel.getDataPlan());
                    showRealTimeConsumptionVoice(viewModel.getVoicePlan());
                    HomeCard.emitEventFor(HomeCard.PLAN_CONSUMPTION, true);
                    // Sends the event only if setBillingCycle has already been called.
                    trackRealTimeConsumption();
                }
            }

            @Override
            public void onError(RemoteError error) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void trackVoiceCardTap() {
        // Tap events carry no properties.
        analyticsInteractor.tagEvent("Home: PlanConsumptionCardVoiceCounter Tap", null);
    }

    @Override
    public void trackDataCardTap() {
        analyticsInteractor.tagEvent("Home: PlanConsumptionCardDataCounter Tap", null);
    }

    /**
     * Redraws from a view model built elsewhere; consumptionData is not touched, so tracking still
     * uses the last fetched result.
     */
    @Override
    public void updateConsumptionView(NetworkComsumptionViewModel viewModel) {
        showRealTimeConsumptionData(viewModel.getDataPlan());
        showRealTimeConsumptionVoice(viewModel.getVoicePlan());
    }

    @Override
    public void setBillingCycle(int days) {
        // Boxing into billingCycle marks the cycle as known, which is the second condition for
        // tracking.
        this.billingCycle = days;
    }

    @Override
    public void trackRealTimeConsumption() {
        if (!isTrackRealTimeConsumptionDataExist()) {
            return;
        }
        // Data and voice keys differ, so putAll never overwrites. A missing franchise only leaves
        // out its three keys, while the cycle key is always present. For example, with no voice
        // franchise the map holds PlanData, TotalUsedData, TotalToEndData and DaysToEndCycle.
        Map<String, Object> map = new HashMap<>();
        map.putAll(addTrackDataProperties(consumptionData));
        map.putAll(addTrackVoiceProperties(consumptionData));
        map.put(KEY_CYCLE_END_DAYS, billingCycle);
        analyticsInteractor.tagEventWithProperties("Consumption: PlanConsumptionCard View", map);
    }

    private boolean isTrackRealTimeConsumptionDataExist() {
        return consumptionData != null && billingCycle != null;
    }

    /**
     * The plan type is set by parsePlanTypeFromData.
     */
    private boolean canShowControlPlanUnlimitedVoice(VoicePlan voiceplan) {
        // A control plan with unlimited voice takes this variant ahead of every other voice check.
        return voiceplan.getPlanType() == BasePlan.PLAN_CONTROL && voiceplan.isUnlimited();
    }

    private boolean canShowUnlimitedVoicePlan(VoicePlan voicePlan) {
        // PLAN_UNLIMITED is excluded so that fully unlimited plans reach showUnlimitedPlanVoice
        // instead.
        return voicePlan.isUnlimited() && voicePlan.getPlanType() != BasePlan.PLAN_UNLIMITED;
    }

    private boolean canShowUnlimitedPlan(BasePlan basePlan) {
        // Voice and data plans both pass through this check as BasePlan.
        return basePlan.getPlanType() == BasePlan.PLAN_UNLIMITED;
    }

    private void showRealTimeConsumptionData(DataPlan dataPlan) {
        // Null when the result had no internet franchise.
        if (dataPlan == null) {
            return;
        }
        // Data has no separate unlimited flag; only PLAN_UNLIMITED shows the unlimited variant.
        if (canShowUnlimitedPlan(dataPlan)) {
            view.showUnlimitedPlanData();
            return;
        }
        view.showRegularDataConsumption(dataPlan);
    }

    private void showRealTimeConsumptionVoice(VoicePlan voicePlan) {
        if (voicePlan == null) {
            return;
        }
        // Check order, traced: control with unlimited voice gives the control variant; default
        // with unlimited voice gives showUnlimitedVoiceConsumption; PLAN_UNLIMITED gives
        // showUnlimitedPlanVoice; anything else is regular.
        if (canShowControlPlanUnlimitedVoice(voicePlan)) {
            view.showUnlimitedVoiceControlPLanConsumption();
            return;
        }

        if (canShowUnlimitedVoicePlan(voicePlan)) {
            view.showUnlimitedVoiceConsumption(voicePlan);
            return;
        }

        // Reached for PLAN_UNLIMITED plans whatever their voice isUnlimited flag says.
        if (canShowUnlimitedPlan(voicePlan)) {
            view.showUnlimitedPlanVoice();
            return;
        }
        view.showRegularVoiceConsumption(voicePlan);
    }

    private Map<String, Object> addTrackDataProperties(DataConsumption dataConsumption) {
        Map<String, Object> map = new HashMap<>();
        // The remaining value is computed from the whole DataConsumption, not only from the
        // franchise.
        DataConsumption.InternetFranchise internetFranchise = dataConsumption.getInternetFranchise();
        if (internetFranchise != null) {
            map.put(KEY_DATA_HIRED, internetFranchise.getHired());
            map.put(KEY_DATA_USED, internetFranchise.getUsed());
            map.put(KEY_DATA_END, PlanUsageInternet.remainingValue(dataConsumption));
        }
        return map;
    }

    private Map<String, Object> addTrackVoiceProperties(DataConsumption dataConsumption) {
        Map<String, Object> map = new HashMap<>();
        DataConsumption.VoiceFranchise voiceFranchise = dataConsumption.getVoiceFranchise();
        if (voiceFranchise != null) {
            map.put(KEY_MINUTES_HIRED, voiceFranchise.getHired());
            map.put(KEY_MINUTES_USED, voiceFranchise.getUsed());
            map.put(KEY_MINUTES_END, PlanUsageVoice.remainingValue(dataConsumption));
        }
        return map;
    }

    /**
     * A missing voice or internet franchise leaves the matching plan null in the view model.
     */
    private NetworkComsumptionViewModel createViewModelFromData(DataConsumption data) {
        // One plan type is shared by the voice plan, the data plan and the view model.
        int planType = parsePlanTypeFromData(data);

        DataConsumption.VoiceFranchise voiceFranchise = data.getVoiceFranchise();
        DataConsumption.InternetFranchise internetFranchise = data.getInternetFranchise();

        // The voice plan also carries the over value and its own unlimited flag; the data plan
        // gets only used and hired.
        VoicePlan voicePlan = voiceFranchise == null ? null : new VoicePlan(planType, voiceFranchise.getUsed(), voiceFranchise.getHired(), voiceFranchise.getOver(), voiceFranchise.isUnlimited());
        DataPlan dataPlan = internetFranchise == null ? null : new DataPlan(planType, internetFranchise.getUsed(), internetFranchise.getHired());

        return new NetworkComsumptionViewModel(planType, voicePlan, dataPlan);
    }

    private int parsePlanTypeFromData(DataConsumption data) {
        // Unlimited is checked before control, so data flagged as both yields PLAN_UNLIMITED.
        if (data.isUnlimited())
            return BasePlan.PLAN_UNLIMITED;

        if (data.isControl())
            return BasePlan.PLAN_CONTROL;

        return BasePlan.PLAN_DEFAULT;
    }
}
