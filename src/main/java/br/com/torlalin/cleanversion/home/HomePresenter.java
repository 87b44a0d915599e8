/*
 * Drives the home screen by starting a set of independent asynchronous loads (user refresh,
 * profile, account, billing cycle, bonus, reactivation, throttling, plan recommendation) and
 * sending each result to the home view, the side menu view, local preferences and analytics
 * trackers. The constructor builds the repositories, registers itself with the view and subscribes
 * to card-visibility events, so it must run before start(). Shared state ties the flows together:
 * mIsRefreshing stops a second refresh while one is pending, calls holds in-flight billing-cycle
 * requests for cancelAll(), and EventEmitter both carries card-visibility events in and sends
 * billing-cycle days out.
 */
package br.com.torlalin.cleanversion.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.analytics.AutomatedCampaignsAnalytics;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.auth.source.UserType;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.base.menu.MenuContract;
import br.com.torlalin.cleanversion.customer.CustomerContract;
import br.com.torlalin.cleanversion.customer.CustomerInteractor;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.BillingCycle;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.analytics.HomeCardTrackerHelper;
import br.com.torlalin.cleanversion.home.models.RecommendationPlanToLayoutAdapter;
import br.com.torlalin.cleanversion.home.source.RefreshRepository;
import br.com.torlalin.cleanversion.home.source.domain.LegacyUserMapper;
import br.com.torlalin.cleanversion.home.source.model.RefreshUser;
import br.com.torlalin.cleanversion.payment.PaymentRepository;
import br.com.torlalin.cleanversion.plan.PlanRecommendationUseCase;
import br.com.torlalin.cleanversion.rating.interactor.RatingHomeInteractor;
import br.com.torlalin.cleanversion.realtime.DataConsumption;
import br.com.torlalin.cleanversion.realtime.RealTimeRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.EventEmitter;
import br.com.torlalin.cleanversion.util.FirebasePushToken;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.UserPreferences;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorMondrianAnalytics;
import br.com.torlalin.dialmyapp.DialMyAppMessaging;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Event name and bundle keys for card visibility: publishers emit CARD_VISIBILITY_PROMISE with
     * a card name and a boolean under these keys, and addDisplayedCard reads them back.
     */
    public static final String CARD_VISIBILITY_PROMISE_BUNDLE_KEY = "cardVisibilityBundleKey";
    public static final String CARD_NAME_BUNDLE_KEY = "cardNameBundleKey";
    public static final String CARD_VISIBILITY_PROMISE = "cardVisibilityPromise";
    /**
     * Event name and key used by emitBillingCycleValue to publish the remaining days of the
     * billing cycle, with -1 when the cycle or its day count is missing.
     */
    public static final String BILLING_CYCLE_DAYS_BUNDLE_KEY = "billingCycleDaysBundleKey";
    public static final String BILLING_CYCLE_PROMISE = "billingCyclePromise";

    private final HomeContract.View mView;
    private final MenuContract.View mMenuView;
    private RefreshRepository mRefreshRepository;
    private CustomerRepository mCustomerRepository;
    private RefreshCallback mRefreshCallback;
    /**
     * Set by refreshData before the request and cleared by RefreshCallback in both onResult and
     * onError, so at most one refresh request is started at a time.
     */
    private boolean mIsRefreshing;
    private PaymentRepository paymentRepository;
    private RealTimeRepository realTimeRepository;
    /**
     * Billing-cycle Retrofit calls still pending: loadBillingCycle adds each one after enqueue,
     * its callbacks remove it, and cancelAll cancels what remains and empties the list.
     */
    private List<Call> calls = new ArrayList<>();

    private RatingHomeInteractor ratingHomeInteractor;
    /**
     * Starts true per presenter instance, so the first start() sends the first-refresh trigger and
     * may show the self-healing welcome; start() then sets it to false.
     */
    private boolean firstLogin = true;

    private HomeCardTrackerHelper trackerHelper;
    private LegacyUserMapper mLegacyMapper;
    private PlanRecommendationUseCase recommendationUseCase;

    /**
     * Nulls are rejected up front by Preconditions; the menu view's context is later used for
     * rating and contract-id lookups, so it must outlive the presenter.
     */
    public HomePresenter(@NonNull HomeContract.View homeView, @NonNull MenuContract.View menuView) {
        mView = Preconditions.checkNotNull(homeView, "view cannot be null!");
        mMenuView = Preconditions.checkNotNull(menuView, "activity cannot be null");
        mRefreshRepository = new RefreshRepository();
        mCustomerRepository = new CustomerRepository();
        mRefreshCallback = new RefreshCallback();
        mView.setPresenter(this);
        paymentRepository = new PaymentRepository();
        realTimeRepository = new RealTimeRepository();
        ratingHomeInteractor = new RatingHomeInteractor(getContext());
        // Every constructed presenter counts one more home access through the rating interactor.
        ratingHomeInteractor.increaseAccessCounter(getContext());

        trackerHelper = new HomeCardTrackerHelper(getContext());

        recommendationUseCase = PlanRecommendationUseCase.createForHome();

        mLegacyMapper = new LegacyUserMapper(
                getContext()
        );

        // Subscribing here rather than in start() means card-visibility events are handled as soon
        // as the presenter exists.
        subscribeToCardsPromises();
    }

    private void setupLegacyMapper() {
    }

    @Override
    public void getCustomerProfile() {
        // Cached name and phone are put on the menu first so it is filled while the remote profile
        // request runs; a successful result overwrites them.
        loadLocalCustomerData();

        CustomerInteractor interactor = CustomerInteractor.getInstance();
        interactor.requestProfile(new CustomerContract.Callback<CustomerProfile>() {

            @Override
            public void onResult(CustomerProfile profile) {
                String nickname;
                // An empty nickname falls back to the first name, e.g. nickname "" with first name
                // "Ana" shows "Ana".
                if(profile.nickname.isEmpty()){
                    nickname = profile.firstName();
                }else{
                    nickname = profile.nickname;
                }
                TroubleshootingSharedPref.load(getContext()).saveUserName(nickname);
                mMenuView.setCustomerInfo(nickname, profile.phoneNumber);

                // After the menu is updated, analytics super properties, the saved profile and the
                // billing email are refreshed from the same result.
                Context context = getContext();
                setContractIdSuperProperty(context);
                setPersonTypeSuperProperty(context);
                UserPreferences.getInstance().saveProfile(profile);
                AppBoyApplicationInteractor.setUserEmail(context, profile.billingEmail);
            }

            @Override
            public void onError(Error e) {
                // Profile failures surface as a message on the home view; the cached menu values
                // stay in place.
                mView.showErrorMessage(e.getMessage());
            }
        });
    }

    private void loadLocalCustomerData() {
        UserPreferences.User cachedUser = UserPreferences.getInstance().loadCachedUser();
        // Both cached values go through StringUtils.defaultString before reaching the menu.
        String nickname = StringUtils.defaultString(cachedUser.getNickname());
        String phoneNumber = StringUtils.defaultString(cachedUser.getPhoneNumber());

        mMenuView.setCustomerInfo(nickname, phoneNumber);
    }

    private Context getContext() {
        return CleanVersionApplicationConfig.getApplicationContext();
    }

    @Override
    public void showBillNotificationIfNeeded() {
        mView.createHomeNotificationCarousel();
    }

    @Override
    public void refreshData() {
        // Uses the shared RefreshCallback, so results of any refresh land in the same handler.
        refreshData(mRefreshCallback);
    }

    @Override
    public void stopOngoingRequests() {
        // Cancels only refresh-repository requests; billing-cycle calls are cancelled separately
        // by cancelAll().
        mRefreshRepository.cancelRequests();
    }

    private void refreshData(BaseRepository.RepositoryCallback<RefreshUser> callback){
        // A call made while a refresh is pending returns without a new request, e.g. two quick
        // start() calls produce one refresh.
        if(mIsRefreshing){
            return;
        }
        mIsRefreshing = true;
        mRefreshRepository.refresh(callback);
    }

    @Override
    public void start() {
        // Analytics and push setup come first, then the data loads; each load is asynchronous, so
        // results reach the views in any order.
        sendAnalytics();
        setupPushNotifications();
        setupLegacyMapper();
        refreshData();
        getCustomerProfile();
        getCustomerAccount();
        showBillNotificationIfNeeded();
        requestBonusItx();
        loadBillingCycle();
        showTrustfulReactivation();
        showRatingIfNeeded();
        showThrottlingNotification();
        requestPlanRecommendation();
        // The first-login block runs once per presenter because setFirstLogin(false) follows the
        // trigger.
        if (isFirstLogin()) {
            AppBoyApplicationInteractor.sendTrigger(getContext(), LogTrigger.TRIGGER_HOME_FIRST_REFRESH);
            setFirstLogin(false);
            showSelfHealingWelcome();
        }
    }

    private void requestPlanRecommendation() {
        recommendationUseCase.request( recommendationResponse -> {
            // A null recommendation is ignored and no plan card is created.
            if (recommendationResponse == null) return;
            mView.createRecommendedPlanCard(RecommendationPlanToLayoutAdapter.valueOf(recommendationResponse));
        });
    }

    private void showSelfHealingWelcome() {
        SelfHealingManager selfHealingManager = new SelfHealingManager();
        // The welcome is marked as displayed before the view shows it, and only when the manager
        // reports it available.
        if (selfHealingManager.welcomeScreenIsAvailableToShow()) {
            selfHealingManager.markWelcomeScreenAsDisplayed();
            mView.showSelfHealingWelcome();
        }
    }

    private void showThrottlingNotification() {
        if (checkIfThrottlingViewIsEnabled()) {
            requestConsumptionData();
        }
    }

    private boolean checkIfThrottlingViewIsEnabled() {
        // The throttling warning is requested only when the throttling flag is on and the data
        // dashboard flag is off; with both on the method returns false and nothing is requested.
        boolean isThrottlingViewEnabled = getFeatureFlag("home.throttling.view");
        boolean isRealTimeEnabled = getFeatureFlag("data.dashboard.android");

        return isThrottlingViewEnabled && !isRealTimeEnabled;
    }

    private void requestConsumptionData() {
        realTimeRepository.requestConsumptionData(new BaseRepository.RepositoryCallback<DataConsumption>() {
            @Override
            public void onResult(DataConsumption consumption) {
                // Null consumption or a limit not exceeded hides the warning; an exceeded limit
                // shows it with the used amount of the internet franchise.
                if(consumption != null && consumption.isDataLimitExceeded()) {
                    final Float dataConsumed = consumption.getInternetFranchise().getUsed();
                    mView.createThrottlingWarning(dataConsumed);
                } else {
                    mView.hideThrottlingWarning();
                }
            }

            @Override
            public void onError(final RemoteError error) {}
        });
    }

    @Override
    public void refresh() {
        // Rebuilds the cards and reloads profile and billing cycle without starting a new user
        // refresh.
        mView.createConsumptionCard();
        mView.createInvoiceCarousel();
        mView.setupRechargeCard();
        mView.createExtraPackagesCarousel();
        mView.createThabPopup();

        getCustomerProfile();

        loadBillingCycle();
    }

    @Override
    public boolean isFirstLogin() {
        return firstLogin;
    }

    @Override
    public void setFirstLogin(boolean value) {
        firstLogin = value;
    }

    private void loadBillingCycle() {
        // The call is tracked in calls only after enqueue; each callback removes it, whether it
        // succeeds or fails.
        Call<BillingCycle> billingCycle = mCustomerRepository.get().billingCycle();
        billingCycle.enqueue(new Callback<BillingCycle>() {
            @Override
            public void onResponse(Call<BillingCycle> call, Response<BillingCycle> response) {
                calls.remove(call);
                // Retrofit gives a null body for unsuccessful responses, which reaches the view as
                // null and is published as -1 days.
                BillingCycle billingCycle = response.body();
                mView.bindBillingCycle(billingCycle);
                emitBillingCycleValue(billingCycle);
            }

            @Override
            public void onFailure(Call<BillingCycle> call, Throwable t) {
                calls.remove(call);
            }
        });
        calls.add(billingCycle);
    }

    private void emitBillingCycleValue(BillingCycle cycle) {
        // Example: daysRemaining 12 publishes 12; a null cycle or null day count publishes -1.
        Integer days = cycle == null || cycle.getDaysRemaining() == null ? -1 : cycle.getDaysRemaining();
        Bundle bundle = new Bundle();
        bundle.putInt(BILLING_CYCLE_DAYS_BUNDLE_KEY, days);
        EventEmitter.getInstance().emit(BILLING_CYCLE_PROMISE, bundle);
    }

    protected String getContractId() {
        return SessionUtils.getContractId(getContext());
    }

    protected void sendAnalytics() {
        // Sends the "Nova Home" screen event, then sets the contract id and color analytics
        // properties.
        LegacyCompatListener.getInstance().sendScreen("Nova Home", getContext());

        AppBoyApplicationInteractor.setContractId(getContext(), getContractId());
        ColorMondrianAnalytics.trackSuperProperties();
    }

    private void setupPushNotifications() {
        // The token arrives asynchronously through sendPushToken; push registration happens right
        // after, without waiting for it.
        FirebasePushToken.provide(this::sendPushToken);
        AppBoyApplicationInteractor.registerPushNotification(getContext());
    }

    private Unit sendPushToken(String token) {
        // A null token is skipped; Unit.INSTANCE is returned because the provider takes a Kotlin
        // function.
        if (token != null) {
            DialMyAppMessaging.injectPushToken(CleanVersionApplicationConfig.getApplicationContext(), token);
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles every user refresh started by refreshData; both paths clear mIsRefreshing so later
     * refreshes can run.
     */
    public class RefreshCallback implements BaseRepository.RepositoryCallback<RefreshUser> {
        @Override
        public void onResult(RefreshUser user) {
            // The IMEI is stored and the guard cleared before the user is mapped to legacy data
            // and the views are told of success.
            SessionUtils.setIMEI(CleanVersionApplicationConfig.getApplicationContext(), user.getImei());
            mIsRefreshing = false;

            mLegacyMapper.mapRefreshUserToLegacy(user);

            mView.refreshSuccess();
            mMenuView.refresh(user);
            UserPreferences.getInstance().savePlan(user.getTipoPlano());

            Context context = getContext();
            setPlanTypeSuperProperty(context, user.getTipoPlano());
            // Two automated-campaign events are sent, one with the billing cycle end date and one
            // with the current bill due date.
            new AutomatedCampaignsAnalytics(AnalyticsAPI.getDefaultTracker())
                    .sendEndOfBillingCycle(user.getDataCicloFaturamento());
            new AutomatedCampaignsAnalytics(AnalyticsAPI.getDefaultTracker())
                    .sendBillingDueDate(user.getDataVencimentoFaturaAtual());
            DataConsumption.storeLegacyData(user);
            // Subscribers waiting on this event are released only after the legacy data has been
            // stored.
            EventEmitter.getInstance().emit("waitingForRefreshResponse");
        }

        @Override
        public void onError(RemoteError error) {
            // On failure the guard is cleared and both the menu and the home view show the error
            // state.
            mIsRefreshing = false;
            mMenuView.refreshError();
            mView.refreshError(error);
        }
    }

    private void getCustomerAccount(){
        CustomerInteractor interactor = CustomerInteractor.getInstance();
        interactor.requestAccount(new CustomerContract.Callback<CustomerAccount>() {
            @Override
            public void onResult(CustomerAccount account) {
                // The account is only saved locally; failures are ignored.
                UserPreferences.getInstance().saveAccount(account);
            }

            @Override
            public void onError(Error e) {

            }
        });
    }

    private void requestBonusItx() {
        LegacyCompatListener listener = LegacyCompatListener.getInstance();
        // An allowed bonus adds a menu item; both the viewed and verify cases show the given
        // dialog under the tag "Bonus".
        listener.getListener().requestBonusItx(getContext(), new LegacyCompatListener.BonusItxRequestListener() {
            @Override
            public void bonusAllowed() {
                mMenuView.addBonusItxItem();
            }

            @Override
            public void bonusViewed(DialogFragment dialogfragment) {
                mView.showFragmentDialog(dialogfragment, "Bonus");
            }

            @Override
            public void bonusVerify(DialogFragment dialogfragment) {
                mView.showFragmentDialog(dialogfragment, "Bonus");
            }
        });
    }

    @Override
    public void showTrustfulReactivation() {
        // The legacy flow runs only when "trustfulreactivation.new" is on and the v2 flag is off,
        // and not if a reactivation was already recorded today or no payment repository exists.
        boolean newTrustfulFlag = getFeatureFlagWithCheckers("trustfulreactivation.new");
        boolean newTrustfulV2Flag = getFeatureFlagWithCheckers("trustful.reactivation.v2.android");

        if(newTrustfulFlag && !newTrustfulV2Flag) {
            if (alreadyReactivated()) return;
            if (paymentRepository == null) return;
            requestLegacyTrustfulReactivation();
        }
    }

    @Override
    public void logHomeCardAnalytics() {
        trackerHelper.trackCardsDisplayed();
    }

    @Override
    public void cancelAll() {
        // Only calls already executed and not cancelled are cancelled; the list is cleared
        // afterwards in every case.
        for(Call call : calls){
            if(!call.isCanceled() && call.isExecuted()) {
                call.cancel();
            }
        }

        calls.clear();
    }

    private boolean alreadyReactivated() {
        // Reactivation is stored as start-of-day milliseconds, so a value equal to today's start
        // means it happened today; the -1 default never matches.
        Long reactivatedAt = SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext()).getLong("SUSPENDED_LINE_REACTIVATED", -1);
        return reactivatedAt.equals(DateUtils.startOfDay(new Date()).getTime());
    }

    private boolean alreadySeen() {
        // Same start-of-day check for the last time the suspended-line screen was seen.
        Long lastSeen = SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext()).getLong("SUSPENDED_LINE_LAST_SEEN", -1);
        return lastSeen.equals(DateUtils.startOfDay(new Date()).getTime());
    }

    private void requestLegacyTrustfulReactivation() {
        paymentRepository.requestReactivationInfo(info -> {
            // The suspended state is saved every time; the reactivation UI appears only when
            // suspended and not already waiting, while the card event is emitted with the
            // suspended flag in both cases.
            prefsEditor().putBoolean("suspended", info.isSuspended()).apply();
            if(info.isSuspended() && !info.isWaitingReactivation()) {
                HomePresenter.this.showTrustfulReactivation(info);
            }
            HomeCard.emitEventFor(HomeCard.REACTIVATION_NOTIFICATION, info.isSuspended());
        });
    }

    private SharedPreferences.Editor prefsEditor() {
        return SharedPreferencesUtils.getEditor(CleanVersionApplicationConfig.getApplicationContext());
    }

    private void showTrustfulReactivation(TrustfulReactivationInfo info) {
        // Already seen today gives the compact notification; otherwise the full reactivation
        // screen is shown.
        if(alreadySeen()) {
            mView.showReactivationNotification(info);
        } else {
            mView.showReactivation(info);
        }
    }

    private boolean getFeatureFlag(final String key) {
        // Reads the cached value of the flag through the shared interactor.
        return FeatureFlagInteractor.getInstance().getCachedFlag(key);
    }

    private boolean getFeatureFlagWithCheckers(final String key) {
        // Variant used for the trustful reactivation flags, read through
        // getCachedFlagWithCheckers.
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(key);
    }

    private void showRatingIfNeeded() {
        // The rating check uses the menu view's context rather than the application context.
        ratingHomeInteractor.checkRating(mMenuView.getContext());
    }

    private void setContractIdSuperProperty(Context context) {
        // The contract id is read through the menu view's context, not the passed context.
        String contractId = SessionUtils.getContractId(mMenuView.getContext());

        AnalyticsAPI.getDefaultTracker().updateUserContractId(contractId);
    }

    private void setPlanTypeSuperProperty(Context context, String planType) {
        AnalyticsAPI.getDefaultTracker().updateUserPlanType(planType);
    }

    private void setPersonTypeSuperProperty(Context context) {
        UserType userType = SessionUtils.getUserType(context);
        AnalyticsAPI.getDefaultTracker().updateUserPersonType(userType.getDescription());
    }

    @Override
    public void addDisplayedCard(Bundle bundle) {
        String cardName = bundle.getString(CARD_NAME_BUNDLE_KEY);

        // A card is recorded only when the visibility boolean is true; a bundle without that key
        // gives false and is not tracked.
        boolean wasDisplayed = bundle.getBoolean(CARD_VISIBILITY_PROMISE_BUNDLE_KEY);
        if (wasDisplayed) {
            trackerHelper.addCard(cardName);
        }
    }

    @Override
    public void getThab() {
        InvoiceAccessCachedRepository repository = InvoiceAccessCachedRepository.getInstance();
        repository.getThab(result -> {
            // The popup is shown only for a non-null result with an open Thab; null is returned to
            // satisfy the callback's return type.
            if(result != null && result.getHasOpenThab()){
                mView.showThabPopup(result);
            }
            return null;
        });
    }

    private void subscribeToCardsPromises() {
        EventEmitter.getInstance().subscribe(CARD_VISIBILITY_PROMISE, cardVisibilityPromise());
    }

    private EventEmitter.Event cardVisibilityPromise() {
        // Each visibility event records the card and then calls refreshSuccess on the home view.
        return bundle -> {
            addDisplayedCard(bundle);
            mView.refreshSuccess();
        };
    }

}
