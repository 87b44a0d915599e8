/*
 * Presenter for the home data-usage card. getConsumptionData shows loading and asks
 * RealTimeRepository for consumption data. On a non-null result it keeps the data and maps its
 * internet franchise to a DataPlan, taking the plan type from the unlimited and control flags. The
 * view then shows either the unlimited state or regular consumption. The kept data and the billing
 * cycle set by the view are combined into one analytics event, which is sent only once both exist.
 * onStop cancels pending requests.
 */
package br.com.torlalin.cleanversion.home.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeCard;
import br.com.torlalin.cleanversion.home.contract.DataUsageContract;
import br.com.torlalin.cleanversion.home.models.BasePlan;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.models.DataUsage;
import br.com.torlalin.cleanversion.home.models.PlanUsageInternet;
import br.com.torlalin.cleanversion.home.models.VoicePlan;
import br.com.torlalin.cleanversion.realtime.DataConsumption;
import br.com.torlalin.cleanversion.realtime.RealTimeRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class DataUsagePresenter implements DataUsageContract.Presenter {

    /**
     * Property names for the consumption-card analytics event; the hired, used and remaining
     * values are added only when an internet franchise exists.
     */
    private static final String KEY_CYCLE_END_DAYS = "DaysToEndCycle";
    private static final String KEY_DATA_HIRED = "PlanData";
    private static final String KEY_DATA_USED = "TotalUsedData";
    private static final String KEY_DATA_END = "TotalToEndData";

    private final DataUsageContract.View view;
    private final RealTimeRepository realTimeRepository;
    private final FeatureFlagContract.Interactor featureFlagInteractor;
    private final AnalyticsInteractor analyticsInteractor;

    /**
     * Boxed so that null means setBillingCycle has not run yet, which blocks tracking.
     */
    private Integer billingCycle;

    /**
     * Last non-null result of getConsumptionData; it stays null until one arrives.
     */
    private DataConsumption consumptionData;

    public DataUsagePresenter(@NonNull DataUsageContract.View view) {
        this(view, new RealTimeRepository(), FeatureFlagInteractor.getInstance(), AnalyticsAPI.getDefaultTracker());
    }

    /**
     * Each dependency is checked with Preconditions, so a null throws NullPointerException here
     * instead of on first use.
     */
    public DataUsagePresenter(@NonNull DataUsageContract.View view,
                       @NonNull RealTimeRepository repository,
                       @NonNull FeatureFlagContract.Interactor featureFlagInteractor,
                       @NonNull AnalyticsInteractor analyticsInteractor) {
        super();
        this.view = Preconditions.checkNotNull(view);
        realTimeRepository = Preconditions.checkNotNull(repository);
        this.featureFlagInteractor = Preconditions.checkNotNull(featureFlagInteractor);
        this.analyticsInteractor = Preconditions.checkNotNull(analyticsInteractor);
    }

    @Override
    public void start() {
        view.setupInitalState();
    }

    @Override
    public void onStop() {
        realTimeRepository.cancelRequests();
    }


    @Override
    public void getConsumptionData() {
        view.showLoading();

        realTimeRepository.requestConsumptionData(new BaseRepository.RepositoryCallback<DataConsumption>() {
            @Override
            public void onResult(DataConsumption data) {
                view.hideLoading();
                // A null result only hides loading: nothing is stored, shown, emitted or tracked.
                if (data != null) {
                    consumptionData = data;

                    if (data.getInternetFranchise() != null) {
                        DataUsage dataUsage = createModelFromData(data);
                        showRealTimeConsumptionData(dataUsage.getDataPlan());
                    }

                    // Emitted with true for any non-null result, even when there was no internet
                    // franchise to show.
                    HomeCard.emitEventFor(HomeCard.PLAN_CONSUMPTION, true);
                    trackRealTimeConsumption();
                }
            }

            @Override
            public void onError(RemoteError error) {
                // Errors only stop the loading state; unlike a successful result, they emit no
                // HomeCard event.
                view.hideLoading();
            }
        });

    }

    @Override
    public void trackDataCardTap() {
        analyticsInteractor.tagEvent("Home: PlanConsumptionCardDataCounter Tap", null);
    }

    /**
     * Skips createModelFromData and shows the given plan directly, using that plan's own type.
     */
    @Override
    public void updateConsumptionView(DataUsage usage){
        showRealTimeConsumptionData(usage.getDataPlan());
    }

    @Override
    public void setBillingCycle(int billingCycle){
        this.billingCycle = billingCycle;
    }

    @Override
    public void trackRealTimeConsumption(){
        // Tracking needs both values. If the data arrives before setBillingCycle, nothing is sent
        // until this method is called again; setBillingCycle does not trigger it.
        if (!isTrackRealTimeConsumptionDataExist()) {
            return;
        }

        Map<String, Object> trackingProperties = new HashMap<>();
        trackingProperties.putAll(addTrackDataProperties(consumptionData));
        // With no internet franchise the event still goes out, carrying only this key.
        trackingProperties.put(KEY_CYCLE_END_DAYS, billingCycle);

        analyticsInteractor.tagEventWithProperties("Consumption: PlanConsumptionCard View",
                trackingProperties);
    }

    //region Helpers

    private boolean isTrackRealTimeConsumptionDataExist(){
        return consumptionData != null && billingCycle != null;
    }

    private boolean canShowControlPlanUnlimitedVoice(VoicePlan plan) {
        return plan.getPlanType() == BasePlan.PLAN_CONTROL && plan.isUnlimited();
    }

    private boolean canShowUnlimitedVoicePlan(VoicePlan plan) {
        return plan.isUnlimited() && plan.getPlanType() != BasePlan.PLAN_UNLIMITED;
    }

    private boolean canShowUnlimitedPlan(BasePlan plan) {
        return plan.getPlanType() == BasePlan.PLAN_UNLIMITED;
    }

    private void showRealTimeConsumptionData(DataPlan dataPlan) {
        // Only the unlimited plan type changes the display; control and default plans both take
        // the regular path.
        if (canShowUnlimitedPlan(dataPlan)) {
            view.showUnlimitedPlanData();
        } else {
            view.showRegularDataConsumption(dataPlan);
        }
    }

    private Map<String, Object> addTrackDataProperties(DataConsumption data) {
        Map<String, Object> dataTrackProperties = new HashMap<>();

        DataConsumption.InternetFranchise internetFranchise =
                data.getInternetFranchise();
        if (internetFranchise != null) {
            dataTrackProperties.put(KEY_DATA_HIRED, internetFranchise.getHired());
            dataTrackProperties.put(KEY_DATA_USED, internetFranchise.getUsed());
            // Uses PlanUsageInternet's unclamped value, so overuse shows up as a negative
            // remaining amount.
            dataTrackProperties.put(KEY_DATA_END, PlanUsageInternet.remainingValue(data));
        }

        return dataTrackProperties;
    }

    /**
     * Unlike the tracking path, this does not check the internet franchise; callers check it
     * first, as a null franchise throws NullPointerException here.
     */
    private DataUsage createModelFromData(DataConsumption dataConsumption) {
        int planType = parsePlanTypeFromData(dataConsumption);
        DataConsumption.InternetFranchise internetFranchise = dataConsumption.getInternetFranchise();

        // Used comes before hired here, matching BasePlan's used-then-max order.
        DataPlan dataPlan =
                new DataPlan(planType, internetFranchise.getUsed(), internetFranchise.getHired());

        return new DataUsage(planType, dataPlan);
    }

    private int parsePlanTypeFromData(DataConsumption data) {
        int planType = BasePlan.PLAN_DEFAULT;
        // Unlimited is checked first, so data flagged both unlimited and control becomes
        // PLAN_UNLIMITED.
        if (data.isUnlimited()) {
            planType = BasePlan.PLAN_UNLIMITED;
        } else if (data.isControl()) {
            planType = BasePlan.PLAN_CONTROL;
        }
        return planType;
    }

    //endregion
}
