/*
 * Runs the home screen by binding child card fragments into fixed container ids, while a presenter
 * passed to setPresenter loads data and calls back into the View and HomeCardContainer methods
 * here. Those callbacks fill cards, notifications, the billing cycle, throttling warnings and the
 * THAB popup. The presenter must be set before the view is created, because onViewCreated, onStop
 * and onSaveInstanceState call it without a null check. Pull-to-refresh always rebuilds cards but
 * asks for new data at most once per thirty minutes, gated by a session flag. Throttling warnings
 * that arrive while the fragment is stopped are kept in storage and shown on a later refresh.
 */
package br.com.torlalin.cleanversion.home;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.binomial.ThabFeatureFlagChecker;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.customer.source.model.BillingCycle;
import br.com.torlalin.cleanversion.databinding.CvFragmentHomeBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.carousel.invoice.InvoiceCarouselFragment;
import br.com.torlalin.cleanversion.home.contract.HomeNotificationContract;
import br.com.torlalin.cleanversion.home.datadashboard.HomeDashboardFragment;
import br.com.torlalin.cleanversion.home.datadashboard.dialog.HomeDashboardDialogFactory;
import br.com.torlalin.cleanversion.home.fragments.BaseHomeCardFragment;
import br.com.torlalin.cleanversion.home.fragments.BottomCardsControlRefillFragment;
import br.com.torlalin.cleanversion.home.fragments.BottomCardsDefaultFragment;
import br.com.torlalin.cleanversion.home.fragments.ExtraPackagesFragment;
import br.com.torlalin.cleanversion.home.fragments.HomeNotificationFragment;
import br.com.torlalin.cleanversion.home.fragments.NetworkConsumptionFragment;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;
import br.com.torlalin.cleanversion.home.fragments.ThrottlingWarningFragment;
import br.com.torlalin.cleanversion.home.interactor.RefreshContainerInteractor;
import br.com.torlalin.cleanversion.home.view.HomeNotificationView;
import br.com.torlalin.cleanversion.home.view.facilities.FacilitiesCarouselFragment;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginPhoneFragment;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.activity.NewThabActivity;
import br.com.torlalin.cleanversion.thab.activity.ThabActivity;
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics;
import br.com.torlalin.cleanversion.thab.model.Thab;
import br.com.torlalin.cleanversion.thab.model.ThabResult;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;
import br.com.torlalin.cleanversion.util.StorageUtils;
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.ActivityWaitingWhileAnalyze;
import br.com.torlalin.troubleshooting.feedback.DisplayHealingFeedbackManager;
import br.com.torlalin.troubleshooting.feedback.HandlerFeedbackTimeChecker;
import br.com.torlalin.troubleshooting.feedback.activities.HealingFeedbackMainActivity;
import br.com.torlalin.troubleshooting.selfhealing.NotificationSelfHealingManager;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingWelcomeActivity;

import com.google.common.base.Preconditions;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

public class HomeFragment extends BaseFragment<CvFragmentHomeBinding> implements HomeContract.View, HomeContract.HomeCardContainer, PlanRecommendationFragment.PlanRecommendationClickListener {

    /**
     * Bundle key under which onSaveInstanceState stores the presenter's first-login flag;
     * setFirstLogin reads it back when the fragment is recreated.
     */
    private static final String FIRST_LOGIN = "first_login";
    /**
     * Request code given to setTargetFragment for the legacy consumption card.
     */
    private static final int HOME_FRAGMENT = 0;
    /**
     * Delay in milliseconds for two things: the relayout after each refresh, and hiding the
     * spinner when a swipe did not reload data.
     */
    private static final int TWO_SECONDS = 2000;
    /**
     * Storage key for the consumption value of a throttling warning that arrived while the
     * fragment was stopped; a stored 0 is treated as nothing pending.
     */
    private static final String PREF_KEY_THROTTLING_WARNING_BACKUP = "must_display_throttling_warning";
    /**
     * 30 × 60 × 1000 ms; how long the refresh gate stays closed after a swipe that reloaded data.
     */
    private static final int THIRTY_MINUTES = 1800000;

    /**
     * Set in onAttach, and returned by the getContext override, so every getContext() call in this
     * class yields the application context rather than the activity.
     */
    private Context applicationContext;

    /**
     * True only between onStart and onStop; addWarningFragment uses it to choose between
     * committing a transaction and saving a backup.
     */
    private boolean fragmentIsActive = false;

    private HomeContract.Presenter mPresenter;

    /**
     * Created lazily by the first carousel or reactivation request; later requests reuse this
     * instance.
     */
    private HomeNotificationFragment homeNotificationFragment;

    /**
     * Wraps swipeContainer and is handed to several child cards through setRefreshingInteractor.
     */
    private RefreshContainerInteractor refreshContainer;

    /**
     * Created once by refresh; createRecommendedPlanCard later calls setup on it without a null
     * check.
     */
    private PlanRecommendationFragment planRecommendationFragment;

    /**
     * Holds the last THAB dialog so that dismissThabPopup can close it.
     */
    private NextelDialogFragment nextelDialogFragment;

    /**
     * Replaced with a new checker on every onResume and stopped in onStop.
     */
    private HandlerFeedbackTimeChecker handlerFeedbackHealing;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        setApplicationContext(context.getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        fragmentIsActive = true;
    }

    @Override
    public void onStop() {
        // The presenter's requests are stopped and its card analytics logged before the fragment
        // is marked inactive. From then on, warnings go to the storage backup instead of a
        // fragment transaction.
        mPresenter.stopOngoingRequests();
        mPresenter.logHomeCardAnalytics();
        fragmentIsActive = false;
        stopHandlerFeedbackHealing();
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater theInflater, ViewGroup theContainer, Bundle savedInstanceState) {
        View homeView = super.onCreateView(theInflater, theContainer, savedInstanceState);

        // Must come after super.onCreateView, which is where binding becomes available.
        refreshContainer = new RefreshContainerInteractor(binding.swipeContainer);
        setHasOptionsMenu(true);

        // Retaining the instance keeps the presenter, notification fragment and plan
        // recommendation fragment across configuration changes.
        setRetainInstance(true);
        // Discards any saved throttling warning before the first refresh below reads the backup.
        clearThrottlingWarningBackup();
        triggerDiagnosis();
        triggerFeedbackHealing();
        setupRefreshControl();
        refresh();
        // Restores the first-login flag only when a saved bundle exists, that is, on recreation.
        setFirstLogin(savedInstanceState);
        return homeView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; mPresenter must already be set, since it is not null-checked
        // here.
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The checker created on the previous resume was stopped in onStop, so only one runs at a
        // time.
        scheduleFeedbackHealing();
    }

    @Override
    public void refresh() {
        binding.placeholderContainer.setVisibility(View.GONE);
        if (mPresenter != null) {
            mPresenter.refresh();
        }
        setupBottomCards();
        createPlanRecommendationFragment();
        displayThrottlingWarningIfAvailable();
        // The TimerTask runs on the Timer's own thread, so the layout request is posted to the UI
        // thread. It is skipped if the fragment has no activity by then.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> binding.contentScrollView.requestLayout());
                }
            }
        }, TWO_SECONDS);
    }

    @Override
    public void refreshSuccess() {
        refreshContainer.hide();
        binding.placeholderContainer.animate().alpha(0f).setDuration(300L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        binding.placeholderContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                });
    }

    @Override
    public void refreshError(RemoteError error) {
        refreshContainer.hide();
        binding.placeholderContainer.setVisibility(View.VISIBLE);
        binding.placeholderContainer.animate().alpha(1f).setDuration(300L);
    }

    /**
     * Reads the refresh-gate flag that SessionUtils keeps through the application context.
     */
    protected boolean getAllowRefresh() {
        return SessionUtils.getInstance().getAllowHomeRefresh(applicationContext);
    }

    protected void setAllowRefresh(boolean allow) {
        SessionUtils.getInstance().setAllowHomeRefresh(allow, applicationContext);
    }

    protected void setupRefreshControl() {
        binding.swipeContainer.setColorSchemeResources(R.color.colorBrandOrange);
        binding.swipeContainer.setOnRefreshListener(this::swipeRefresh);
    }

    /**
     * Every swipe rebuilds the cards, but refreshData runs only when the gate is open. For
     * example, the first swipe fetches data and closes the gate for 30 minutes; a second swipe 5
     * minutes later only rebuilds the cards, and its spinner is hidden after 2 s.
     */
    private void swipeRefresh() {
        refresh();
        if (getAllowRefresh()) {
            // A NullPointerException here, including one from a null mPresenter, is logged, and
            // callRefreshTimer still runs.
            try {
                mPresenter.refreshData();
            } catch (NullPointerException ex) {
                Log.e(ManualLoginPhoneFragment.class.getSimpleName(), ex.getLocalizedMessage());
            }
        }
        callRefreshTimer();
    }

    /**
     * Captures the activity when scheduled; after 2 s the hide is posted to that activity's UI
     * thread, because the timer runs on a background thread.
     */
    protected void hideRefreshAfterTime() {
        final Activity ctx = getActivity();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (ctx != null) {
                    ctx.runOnUiThread(new Runnable() {
                        public void run() {
                            if (refreshContainer != null) {
                                refreshContainer.hide();
                            }
                        }
                    });
                }
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, TWO_SECONDS);
    }

    /**
     * Must run after the gate check in swipeRefresh; it reads the same flag, and then either
     * closes it and schedules reopening, or, when it was already closed, hides the spinner by
     * timer.
     */
    private void callRefreshTimer() {
        if (getAllowRefresh()) {
            setAllowRefresh(false);
            allowRefreshAgainTimer();
        } else {
            hideRefreshAfterTime();
        }
    }

    /**
     * After THIRTY_MINUTES the Timer thread reopens the gate by writing the session flag directly.
     */
    protected void allowRefreshAgainTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                setAllowRefresh(true);
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, THIRTY_MINUTES);
    }

    @Override
    public void bindCardFragment(BaseHomeCardFragment fragment, int id, boolean shouldAnimate) {
        FragmentTransaction transaction = null;
        try {
            FragmentManager fragManager = getFragmentManager();
            if (fragManager != null) {
                transaction = fragManager.beginTransaction();
            }

            if (transaction != null) {
                if (shouldAnimate) {
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                }
                transaction.replace(id, fragment, fragment.getCardTag()).commit();
            }
        } catch (IllegalStateException exception) {
            Log.getStackTraceString(exception);
            String message = String.format("%s: %s", fragment.getCardTag(), "it was not possible to replace fragment");
            Log.e(HomeFragment.class.getSimpleName(), message, exception);
        }
    }

    @Override
    public void showFragmentDialog(DialogFragment dialog, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_home;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(FIRST_LOGIN, mPresenter.isFirstLogin());
    }

    public void setApplicationContext(Context ctx) {
        applicationContext = ctx;
    }

    @Override
    public Context getContext() {
        return applicationContext;
    }

    @Override
    public void setPresenter(@NonNull HomeContract.Presenter presenter) {
        // Rejects a null presenter by throwing a NullPointerException at once.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    private void stopHandlerFeedbackHealing() {
        if (handlerFeedbackHealing != null) {
            handlerFeedbackHealing.stopHandler();
        }
    }

    private void setFirstLogin(Bundle theSavedBundle) {
        if (theSavedBundle != null) {
            try {
                mPresenter.setFirstLogin(theSavedBundle.getBoolean(FIRST_LOGIN));
            } catch (NullPointerException ex) {
                Log.e(ManualLoginPhoneFragment.class.getSimpleName(), ex.getLocalizedMessage());
            }
        }
    }

    private void scheduleFeedbackHealing() {
        // The callback opens the healing feedback screen and returns null as its result.
        handlerFeedbackHealing = new HandlerFeedbackTimeChecker(() -> {
            HealingFeedbackMainActivity.start(getActivity());
            return null;
        });
        handlerFeedbackHealing.scheduleInteraction();
    }

    @Override
    public void showReactivation(TrustfulReactivationInfo reactivationInfo) {
        if (!isAdded() && getActivity() == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, TrustfulReactivationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("lastBillId", reactivationInfo.getLastBillId());
            Long dueDate = reactivationInfo.getLastBillDueDate();
            if (dueDate != null) {
                bundle.putLong("lastBillDueDate", dueDate);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });

    }

    @Override
    public void showErrorMessage(String message) {
    }

    @Override
    public void createThrottlingWarning(Float consumption) {
        addWarningFragment(consumption);
    }

    @Override
    public void hideThrottlingWarning() {
        binding.warningContainer.setVisibility(View.GONE);
    }

    private void displayThrottlingWarningIfAvailable() {
        // Example: a warning of 0.85 arrives while the fragment is stopped and is saved. The next
        // refresh reads 0.85, clears the backup first and then adds the warning. Clearing first
        // means that if the fragment is still inactive, addWarningFragment's own re-save is kept.
        Float throttlingSavedConsumption = retrieveThrottlingSavedConsumption();
        if (throttlingSavedConsumption != 0) {
            clearThrottlingWarningBackup();
            addWarningFragment(throttlingSavedConsumption);
        }
    }

    private Float retrieveThrottlingSavedConsumption() {
        return StorageUtils.getInstance().getFloat(PREF_KEY_THROTTLING_WARNING_BACKUP, applicationContext);
    }

    private void clearThrottlingWarningBackup() {
        StorageUtils.getInstance().remove(PREF_KEY_THROTTLING_WARNING_BACKUP, applicationContext);
    }

    private void addWarningFragment(Float throttlingConsumption) {
        // While stopped, the consumption is saved for a later refresh instead of being committed;
        // this avoids fragment transactions between onStop and onStart.
        if (!fragmentIsActive) {
            saveThrottlingWarningBackup(throttlingConsumption);
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        ThrottlingWarningFragment throttlingWarningFragment = ThrottlingWarningFragment.newInstance(throttlingConsumption);
        fragmentManager.beginTransaction()
                .replace(R.id.warning_container, throttlingWarningFragment, null)
                .commit();
        binding.warningContainer.setVisibility(View.VISIBLE);
    }

    private void saveThrottlingWarningBackup(Float throttlingConsumption) {
        StorageUtils.getInstance().setFloat(throttlingConsumption, PREF_KEY_THROTTLING_WARNING_BACKUP, applicationContext);
    }

    @Override
    public void showSelfHealingWelcome() {
        SelfHealingWelcomeActivity.startFrom(getActivity());
    }

    private void triggerDiagnosis() {
        // The one-shot flag is cleared before the analysis screen starts, so it opens only once;
        // the pending self-healing notification is cancelled with it.
        if (TroubleshootingSharedPref.load().shouldShowAnalysisActivity()) {
            TroubleshootingSharedPref.load().setShowAnalysisActivity(false);
            new NotificationSelfHealingManager(getContext()).cancelNotification();
            ActivityWaitingWhileAnalyze.start(false);
        }
    }

    private void triggerFeedbackHealing() {
        if (DisplayHealingFeedbackManager.shouldShowHealingFeedback()) {
            HealingFeedbackMainActivity.start(getActivity());
        }
    }

    @Override
    public void showReactivationNotification(TrustfulReactivationInfo reactivationInfo) {
        // Makes sure the carousel exists before adding to it; if it already existed,
        // createHomeNotificationCarousel just refreshes it.
        if (homeNotificationFragment == null) {
            createHomeNotificationCarousel();
        }
        homeNotificationFragment.createTrustfulReactivationNotification(reactivationInfo);
    }

    @Override
    public void createHomeNotificationCarousel() {
        if (homeNotificationFragment == null) {
            newHomeNotificationFragment();
        } else {
            homeNotificationFragment.refresh();
        }
    }

    private void newHomeNotificationFragment() {
        // Both listeners are attached before the commit, so the fragment has them when it starts
        // under the tag "homeNotification".
        homeNotificationFragment = HomeNotificationFragment.newInstance();
        homeNotificationFragment.setNotificationsListener(createNotificationsListener());
        homeNotificationFragment.setScrollListener(createNotificationScrollListener());
        getFragmentManager().beginTransaction().replace(R.id.notifications_container, homeNotificationFragment, "homeNotification").commit();
    }

    private HomeNotificationContract.NotificationScrollListener createNotificationScrollListener() {
        // Pull-to-refresh is turned off while the notification carousel reports scrolling and
        // turned back on when scrolling stops.
        return new HomeNotificationContract.NotificationScrollListener() {
            @Override
            public void scrollingStarted() {
                binding.swipeContainer.setEnabled(false);
            }

            @Override
            public void scrollingStopped() {
                binding.swipeContainer.setEnabled(true);
            }
        };
    }

    private HomeNotificationContract.NotificationsListener createNotificationsListener() {
        return new HomeNotificationContract.NotificationsListener() {
            @Override
            public void stateChanged(boolean hasHomeNotifications) {
                // Collapses the notifications area whenever the carousel reports it has no
                // notifications.
                binding.notificationsContainer.setVisibility(hasHomeNotifications ? View.VISIBLE : View.GONE);
            }
        };
    }

    @Override
    public void bindBillingCycle(BillingCycle billingCycle) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (billingCycle != null && billingCycle.getDaysRemaining() != null) {
            binding.homeImgBillingCycle.setVisibility(View.VISIBLE);
            binding.homeBillingCycle.setVisibility(View.VISIBLE);
            Integer daysRemaining = billingCycle.getDaysRemaining();
            SharedPreferencesUtils.getEditor(applicationContext).putInt("days_remaining", daysRemaining).apply();
            SharedPreferencesUtils.getEditor(applicationContext).putString("cycle_start", billingCycle.getCycleStart()).apply();
            binding.homeBillingCycle.setText(getString(R.string.renew_in_x_days, daysRemaining));
        } else {
            binding.homeImgBillingCycle.setVisibility(View.GONE);
            binding.homeBillingCycle.setVisibility(View.GONE);
        }
    }

    @Override
    public void createConsumptionCard() {
        if (binding.fragmentNetworkConsumption != null) {
            // The data.dashboard.android flag chooses between the dashboard card and the legacy
            // card; both go into the same container.
            if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("data.dashboard.android")) {
                createDataDashboardCard();
            } else {
                createConsumptionLegacyCard();
            }
        }
    }

    private void createConsumptionLegacyCard() {
        NetworkConsumptionFragment networkConsumptionFragment = new NetworkConsumptionFragment();
        networkConsumptionFragment.setRefreshingInteractor(refreshContainer);
        bindCardFragment(networkConsumptionFragment, R.id.fragment_network_consumption, false);
        binding.planConsumptionHeader.setVisibility(View.VISIBLE);
        // The target fragment is set after the bind call with request code HOME_FRAGMENT.
        networkConsumptionFragment.setTargetFragment(HomeFragment.this, HOME_FRAGMENT);
    }

    private void createDataDashboardCard() {
        bindCardFragment(new HomeDashboardFragment(), R.id.fragment_network_consumption, false);
    }

    @Override
    public void createExtraPackagesCarousel() {
        if (isExtraPackagesFFActive()) {
            commitExtraPackagesFragments();
        }
    }

    private void commitExtraPackagesFragments() {
        if (binding.fragmentExtraPackages != null) {
            ExtraPackagesFragment packageFragment = ExtraPackagesFragment.newInstance();
            packageFragment.setRefreshingInteractor(refreshContainer);
            bindCardFragment(packageFragment, R.id.fragment_extra_packages, false);
        }
    }

    private boolean isExtraPackagesFFActive() {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("home.extrapackages");
    }

    @Override
    public void setupRechargeCard() {
        if (binding.fragmentContainer != null) {
            BottomCardsControlRefillFragment refillFragment = new BottomCardsControlRefillFragment();
            refillFragment.setRefreshingInteractor(refreshContainer);
            refillFragment.setHomeFragment(this);
        }
    }

    /**
     * Bound only on the first refresh; its container stays GONE until createRecommendedPlanCard
     * shows it.
     */
    private void createPlanRecommendationFragment() {
        if (binding.fragmentPlanRecommendation == null) {
            return;
        }
        if (planRecommendationFragment == null) {
            planRecommendationFragment = PlanRecommendationFragment.newInstanceForHome();
            planRecommendationFragment.setRecommendationClickListener(this);
            bindCardFragment(planRecommendationFragment, R.id.fragment_plan_recommendation, false);
            binding.fragmentPlanRecommendation.setVisibility(View.GONE);
        }

    }

    private void setupBottomCards() {
        // Runs on every refresh, so each refresh replaces the bottom container with a new
        // facilities carousel or a new default card, chosen by the flag.
        if (binding.fragmentContainer != null) {
            if (FeatureFlagInteractor.getInstance().getCachedFlag("home.new.facilities.carousel.android")) {
                FacilitiesCarouselFragment facilitiesCarouselFragment = new FacilitiesCarouselFragment();
                bindCardFragment(facilitiesCarouselFragment, R.id.fragment_container, false);
            } else {
                BottomCardsDefaultFragment defaultFragment = new BottomCardsDefaultFragment();
                defaultFragment.setRefreshingInteractor(refreshContainer);
                bindCardFragment(defaultFragment, R.id.fragment_container, false);
            }
        }
    }

    @Override
    public void onPlanRecommendationClick() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = ChangePlanActivity.createIntent(getActivity(), Origin.HOME.getValue());
        getActivity().startActivity(intent);
    }

    @Override
    public void createRecommendedPlanCard(PlanRecommendationFragment.LayoutSetup layoutSetup) {
        if (binding.fragmentPlanRecommendation == null) {
            return;
        }
        binding.fragmentPlanRecommendation.setVisibility(View.VISIBLE);
        planRecommendationFragment.setup(layoutSetup);
    }

    @Override
    public void createInvoiceCarousel() {
        boolean isInvoiceCarouselFlagActive = FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("home.invoice.carousel.android");
        if (binding.fragmentInvoiceCarousel != null && isInvoiceCarouselFlagActive) {
            InvoiceCarouselFragment invoiceCarouselFragment = new InvoiceCarouselFragment();
            bindCardFragment(invoiceCarouselFragment, R.id.fragment_invoice_carousel, false);
        }
    }

    @Override
    public void createThabPopup() {
        if (FeatureFlagInteractor.isFeatureFlagEnabled("notification.thab.home")) {
            mPresenter.getThab();
        }
    }

    @Override
    public void showThabPopup(ThabResult thabResult) {

        nextelDialogFragment = new HomeDashboardDialogFactory.CallThabDialog(
                thabResult,
                this::dismissThabPopup,
                this::openThab
        ).create();
        if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
            ThabAnalytics.getInstance(getActivity()).tagEvent("THAB: NotificationScreenView View");
            nextelDialogFragment.show(getFragmentManager(), "");
        }
    }

    /**
     * Returns Unit.INSTANCE because the dialog takes these methods as Kotlin function callbacks.
     */
    private Unit dismissThabPopup() {
        nextelDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Tags the tap, opens the new or old THAB screen depending on ThabFeatureFlagChecker and tags
     * which one opened, then closes the dialog.
     */
    private Unit openThab(Thab thab) {
        ThabAnalytics.getInstance(getActivity()).tagEvent("THAB: NotificationScreenViewPayNowButton Tap");
        if (ThabFeatureFlagChecker.featureEnabled()) {
            ThabAnalytics.getInstance(getActivity()).tagEvent("THAB: New ScreenView View");
            NewThabActivity.start(getActivity(), thab);
        } else {
            ThabAnalytics.getInstance(getActivity()).tagEvent("THAB: ScreenView View");
            ThabActivity.start(getActivity(), thab);
        }
        dismissThabPopup();
        return Unit.INSTANCE;
    }

    /**
     * Requires the notification carousel to have been created first; homeNotificationFragment is
     * not null-checked.
     */
    public void dismissNotificationsOfType(HomeNotificationView.Type type) {
        homeNotificationFragment.removeNotificationsOfType(type);
    }

}
