/*
 * Lists purchasable extra data packages and drives their purchase. onCreate reads the origin,
 * creates a ComboOffersPresenter and asks it for a plan recommendation and for packages. The
 * presenter answers through the onShow callbacks, which fill three lists (regular combos, flex,
 * night), a recommendation card, the loading state or a not-allowed fragment. Tapping a combo
 * stores the bundle and starts a chain run through ComboOfferDialogInteractor dialogs:
 * applicability check, then a binomial offer or a buy dialog, then a result dialog. Screens
 * launched with REQUEST_CODE_CONTRACTED_PACKAGE close this one when they return RESULT_OK. A
 * category analytics event fires once, after both the recommendation and the package callbacks.
 */
package br.com.torlalin.cleanversion.combooffers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.binomial.BinomialActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.combooffers.adapters.ComboOffersAdapter;
import br.com.torlalin.cleanversion.combooffers.adapters.ExtraPackagesAdapter;
import br.com.torlalin.cleanversion.combooffers.analytics.ComboOffersAnalytics;
import br.com.torlalin.cleanversion.combooffers.analytics.SelectCategoryEvent;
import br.com.torlalin.cleanversion.combooffers.contracts.ComboOffersContract;
import br.com.torlalin.cleanversion.combooffers.fragments.PlanThrottlingFragment;
import br.com.torlalin.cleanversion.combooffers.interactors.ComboOfferDialogInteractor;
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.combooffers.presenters.ComboOffersPresenter;
import br.com.torlalin.cleanversion.combooffers.utils.ComboOffersErrorReason;
import br.com.torlalin.cleanversion.databinding.ActivityComboOffersBinding;
import br.com.torlalin.cleanversion.fragment.LoadingFragment;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;
import br.com.torlalin.cleanversion.shared.helpers.UIStateHelper;
import br.com.torlalin.cleanversion.topup.notallowed.NotAllowedFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboOffersActivity extends BaseActivity<ActivityComboOffersBinding> implements ComboOffersContract.View, PlanRecommendationFragment.PlanRecommendationClickListener {

    public static final String PARAMS_ORIGIN = "PARAMS_ORIGIN";
    public static final String PARAMS_SHOW_THROTTLING = "show_throttling";
    public static final String PARAMS_DATA_CONSUMED = "data_consumed";
    /**
     * Every details and binomial launch uses this code, and onActivityResult finishes this screen
     * when any of them returns RESULT_OK.
     */
    public static final int REQUEST_CODE_CONTRACTED_PACKAGE = 1519;

    ComboOffersContract.Presenter presenter;

    /**
     * Created anew on each combo contract tap; the applicability, binomial, buy and error
     * callbacks all use it, so they rely on a tap having happened first.
     */
    private ComboOfferDialogInteractor dialogInteractor;
    /**
     * Holds UI calls that could not run while the fragment manager had saved state; onResume
     * replays them by name.
     */
    private UIStateHelper uiStateHelper = new UIStateHelper();

    private SelectCategoryConditioner selectCategoryConditioner = new SelectCategoryConditioner();
    /**
     * The same conditioner is passed as both the tracking conditions and the listener, so the
     * event reads the flags that the conditioner keeps and marks itself tracked there.
     */
    private SelectCategoryEvent selectCategoryEvent = new SelectCategoryEvent(selectCategoryConditioner, selectCategoryConditioner);
    /**
     * Set only when a recommendation card is actually shown, and forwarded to every details screen
     * as "PARAMS_HAS_RECOMMENDATION".
     */
    private boolean hasRecommendationCard = false;

    /**
     * Set by the presenter; read-more opens details with the buy button shown only while this is
     * false.
     */
    private boolean isBinomialAvailable = false;

    /**
     * The combo tapped last; every retry of applicability or purchase reuses it rather than asking
     * for the item again.
     */
    private ExtraPackagesBundle extraPackagesBundle;
    private String origin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_offers);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // Origin is resolved before the presenter starts requests, because sendTestABEvent and the
        // dialog interactor use it once results arrive.
        origin = parseOriginParams();
        presenter = createPresenter(this);
        presenter.requestPlanRecommendation();
        presenter.requestPackagesInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays a not-allowed screen that was postponed because the fragment manager had already
        // saved state.
        uiStateHelper.restoreCall("onShowNotAllowPackages");
    }

    @Override
    protected void onDestroy() {
        // Cancels presenter work before the activity is torn down.
        presenter.cancel();
        super.onDestroy();
    }

    @Override
    public void checkAndShowThrottlingWarning() {
        Intent intent = getIntent();

        boolean isThrottling = intent.getBooleanExtra(PARAMS_SHOW_THROTTLING, false);
        float dataConsumed = intent.getFloatExtra(PARAMS_DATA_CONSUMED, 0);

        // Both conditions are required: a throttling flag with the default dataConsumed of 0,
        // which is what a missing extra gives, shows no warning.
        if ( isThrottling && dataConsumed > 0 ) {
            PlanThrottlingFragment fragment = PlanThrottlingFragment.newInstance(dataConsumed);
            ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment,
                                          R.id.throttlingFrame, true);
        }
    }

    @Override
    public String parseOriginParams() {
        String origin;

        Intent intent = getIntent();
        // Falls back to "Home" when there is no intent or no origin extra.
        if ( intent != null
             && intent.getStringExtra(PARAMS_ORIGIN) != null ) {
            origin = intent.getStringExtra(PARAMS_ORIGIN);
        } else {
            origin = "Home";
        }
        return origin;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_combo_offers;
    }

    @Override
    public void updateBinomialAvailability(boolean isBinomialAvailable) {
        this.isBinomialAvailable = isBinomialAvailable;
    }

    @Override
    public void onShowExtraPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cyclePlan) {
        // A null or empty list leaves the regular list unset and sends no A/B analytics, so the
        // category event may never see packages as called.
        if (extraPackages == null || extraPackages.isEmpty()) return;

        sendTestABEvent(origin);

        RecyclerView recyclerView = findViewById(R.id.combo_offers_packages_list);
        setupRecyclerView(recyclerView);

        ComboOffersAdapter adapter = createComboOffersAdapter(extraPackages, cyclePlan);

        recyclerView.setAdapter(adapter);
    }

    private ComboOffersAdapter createComboOffersAdapter(List<ExtraPackagesBundle> extraPackages,
                                                        CycleResponse cyclePlan) {
        ComboOffersAdapter adapter = new ComboOffersAdapter(extraPackages);
        adapter.setHeaderTitle(getString(R.string.options_bundles_title));
        // The view button starts the contract flow, while read-more opens details; for example,
        // isBinomialAvailable true gives showBuyButton false.
        adapter.setOnViewButtonClickListener(bundle ->
            showComboOfferContractDialog(bundle, cyclePlan)
        );
        adapter.setOnReadMoreButtonClick(bundle ->
            openComboOffersDetailsScreen(bundle, cyclePlan, !isBinomialAvailable)
        );
        return adapter;
    }

    private void showComboOfferContractDialog(ExtraPackagesBundle bundle,
                                              CycleResponse cycleResponse) {
        // Stored in a field so later retries and the buy request act on this same bundle.
        extraPackagesBundle = bundle;

        dialogInteractor = new ComboOfferDialogInteractor(this, extraPackagesBundle,
                cycleResponse, origin);

        // The loading dialog is shown before the request, so the answer always replaces it.
        dialogInteractor.showLoadingDialog();

        presenter.requestApplicable(extraPackagesBundle);
    }

    /**
     * Each list gets its own LinearLayoutManager, since one layout manager cannot be attached to
     * two RecyclerViews.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onShowFlexPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cyclePlan) {
        if (extraPackages != null && !extraPackages.isEmpty()) {
            for (ExtraPackagesBundle extraPackage : extraPackages) {
                // Marks each bundle as flex before it reaches the adapter and the details screen.
                extraPackage.setFlexPackages(true);
            }

            // Counts as packages being called for the category event, and records the flex package
            // type in it.
            selectCategoryConditioner.setPackagesAsCalled();
            selectCategoryEvent.putFlexPackageType().tryToTrackEvent();

            Map<String, Object> params = new HashMap<>();
            params.put("tipo_plano_pacote", "FLEX");

            ComboOffersAnalytics.getInstance(getApplicationContext())
                    .tagEvent("Packages: PackageCategory View", params);

            RecyclerView recyclerView = findViewById(R.id.combo_offers_flex_package_list);
            setupRecyclerView(recyclerView);
            ExtraPackagesAdapter extraPackagesAdapter = new ExtraPackagesAdapter(extraPackages);
            extraPackagesAdapter.setHeaderTitle(getString(R.string.flex_packages_title));
            // Flex items open details without the origin or show-buy extras that the read-more
            // path sends.
            extraPackagesAdapter.setOnclickItem(bundle -> {
                Intent intent = new Intent(ComboOffersActivity.this, ComboOffersDetailsActivity.class);
                intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_BUNDLE, bundle);
                intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_CYCLE, cyclePlan);
                intent.putExtra("PARAMS_HAS_RECOMMENDATION", hasRecommendationCard);
                startActivityForResult(intent, REQUEST_CODE_CONTRACTED_PACKAGE);
            });
            recyclerView.setAdapter(extraPackagesAdapter);
        }
    }

    private void openComboOffersDetailsScreen(ExtraPackagesBundle bundle,
                                              CycleResponse cycleResponse,
                                              boolean showBuyButton) {
        Intent intent = new Intent(ComboOffersActivity.this,
                ComboOffersDetailsActivity.class);
        intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_BUNDLE, bundle);
        intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_CYCLE, cycleResponse);
        intent.putExtra(ComboOffersActivity.PARAMS_ORIGIN, origin);
        intent.putExtra("PARAMS_HAS_RECOMMENDATION", hasRecommendationCard);
        intent.putExtra("PARAMS_SHOW_BUY_BUTTON", showBuyButton);
        startActivityForResult(intent, REQUEST_CODE_CONTRACTED_PACKAGE);
    }

    @Override
    public void onShowExtraPackagesNight(List<ExtraPackagesBundle> extraPackages, CycleResponse cyclePlan) {
        if (extraPackages != null && !extraPackages.isEmpty()) {
            for (ExtraPackagesBundle extraPackage : extraPackages) {
                // The night flag matters later: showApplicableError checks it to choose the
                // recurring applicability request.
                extraPackage.setNightPackage(true);
            }
            RecyclerView recyclerView = findViewById(R.id.combo_offers_packages_night_list);
            setupRecyclerView(recyclerView);
            ExtraPackagesAdapter extraPackagesAdapter = new ExtraPackagesAdapter(extraPackages);
            extraPackagesAdapter.setHeaderTitle(getString(R.string.night_packages_title));
            extraPackagesAdapter.setOnclickItem(bundle -> {
                Intent intent = new Intent(ComboOffersActivity.this, ComboOffersDetailsActivity.class);
                intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_BUNDLE, bundle);
                intent.putExtra(ComboOffersDetailsActivity.PARAMS_EXTRA_PACKAGE_CYCLE, cyclePlan);
                intent.putExtra("PARAMS_HAS_RECOMMENDATION", hasRecommendationCard);
                startActivityForResult(intent, REQUEST_CODE_CONTRACTED_PACKAGE);
            });
            recyclerView.setAdapter(extraPackagesAdapter);
        }
    }

    @Override
    public void onShowNotAllowPackages(ComboOffersErrorReason reason) {
        // When the fragment manager has saved its state, the call is stored under its name and
        // re-run from onResume instead of adding the fragment now.
        if ( getSupportFragmentManager().isStateSaved() ) {
            uiStateHelper.saveCall("onShowNotAllowPackages", () -> onShowNotAllowPackages(reason));
            return;
        }

        NotAllowedFragment fragment = NotAllowedFragment.createForErrorReason(reason);

        addFragment(getSupportFragmentManager(), fragment, true, NotAllowedFragment.class.getSimpleName(), R.id.base_container);
    }

    @Override
    public void onShowMessageError() {
        // A generic error reuses the not-allowed screen with a null reason.
        onShowNotAllowPackages(null);
    }

    @Override
    public void onShowLoading() {
        showLoad(R.id.combo_offers_loading, R.id.combo_offers_container);
    }

    @Override
    public void onHideLoading() {
        hideLoad(R.id.combo_offers_loading, R.id.combo_offers_container);
    }

    @Override
    public void showPopupError() {
        // Passes error display to the home screen and closes this one.
        HomeActivity.startForShowingComboOffersError(ComboOffersActivity.this);
        finish();
    }

    @Override
    public void onRecommendationFetched(PlanRecommendationFragment.LayoutSetup layoutSetup) {
        createRecommendationCard(layoutSetup);

        // Recommendations count as called even when none came back; the card key is added to the
        // event only when a layout exists.
        selectCategoryConditioner.setRecommendationsAsCalled();
        selectCategoryEvent.putRecommendationCardKeyIfShown(layoutSetup != null).tryToTrackEvent();
    }

    private void createRecommendationCard(PlanRecommendationFragment.LayoutSetup layoutSetup) {
        // Null means no recommendation: no card is added and hasRecommendationCard stays false.
        if (layoutSetup == null) return;

        hasRecommendationCard = true;
        PlanRecommendationFragment recommendationFragment = PlanRecommendationFragment.newInstanceForExtraPackages();
        recommendationFragment.setRecommendationClickListener(this);
        recommendationFragment.setup(layoutSetup);
        ActivityUtils.replaceFragment(getSupportFragmentManager(), recommendationFragment,
                R.id.combo_offers_recommendation);
    }

    @Override
    protected void showLoad(@IdRes int loadId, @IdRes int containerId) {
        // Each call adds a new loading fragment and swaps visibility; hideLoad only swaps
        // visibility back and leaves the fragment in place.
        LoadingFragment loadingFragment = LoadingFragment.newInstance();
        addFragment(getSupportFragmentManager(), loadingFragment, false, LoadingFragment.class.getSimpleName(), loadId);
        findViewById(loadId).setVisibility(View.VISIBLE);
        findViewById(containerId).setVisibility(View.GONE);
    }

    @Override
    protected void hideLoad(@IdRes int loadId, @IdRes int containerId) {
        findViewById(loadId).setVisibility(View.GONE);
        findViewById(containerId).setVisibility(View.VISIBLE);
    }

    public ComboOffersContract.Presenter createPresenter(ComboOffersContract.View view) {
        return new ComboOffersPresenter(view);
    }

    private void sendTestABEvent(String origin) {
        selectCategoryConditioner.setPackagesAsCalled();
        // Regular packages tag the event with A/B type "B1", the screen origin and the regular
        // package type.
        selectCategoryEvent.putTestABType("B1").putTestABOrigin(origin)
                .putRegularPackageType().tryToTrackEvent();
    }

    @Override
    public void onApplicableSuccess(PickExtraResponse response) {
        // An applicable package moves on to the binomial check; otherwise the response's reason
        // picks the error shown.
        if ( response.isApplicable() ) {
            redirectToBinomialOrPackageContract();
        } else {
            displayNotApplicableReason(response);
        }
    }

    private void checkBinomialAvailability(ComboOffersContract.ChangePlanEligibleCallback onSuccess,
                                           Runnable onFailure) {
        // A loading dialog covers the eligibility check until one of the two callbacks replaces
        // it.
        dialogInteractor.showLoadingDialog();
        presenter.checkBinomialAvailability(onSuccess, onFailure);
    }

    private void redirectToBinomialOrPackageContract() {
        // Eligible responses lead to the binomial offer; any failure falls through to the plain
        // buy dialog.
        checkBinomialAvailability(this::tryToStartBinomial, this::displayPackageBuyDialog);
    }

    private void tryToStartBinomial(ChangePlanEligible response) {
        // If the binomial screen rejects its arguments, the user still gets the buy dialog instead
        // of a dead end.
        try {
            dialogInteractor.startBinomialOfferActivity(this, response, REQUEST_CODE_CONTRACTED_PACKAGE);
        } catch (BinomialActivity.ArgumentsException ex) {
            displayPackageBuyDialog();
        }
    }

    private void displayPackageBuyDialog() {
        // Confirming shows loading and buys the stored bundle; the presenter answers through
        // onBuyPackageSuccess or onBuyPackageFailure.
        dialogInteractor.showBuyDialog( view -> {
            dialogInteractor.showLoadingDialog();
            presenter.buyExtraPackage(extraPackagesBundle);
        });
    }

    private void displayNotApplicableReason(@NonNull PickExtraResponse applicableResponse) {
        // Only these two reason codes produce a dialog and an analytics event. Any other or missing
        // reason shows the generic applicability error.
        switch (String.valueOf(applicableResponse.getErrorReason())) {
            case "LIMIT_EXCEEDED":
                dialogInteractor.sendPackageLimitAlertEvent();
                showApplicableError(
                        getString(R.string.extra_internet_limit_exceeded_title),
                        getString(R.string.topup_placeholder_description));
                break;
            case "ONE_HOUR_ALERT":
                dialogInteractor.sendPackageOneHourErrorEvent();
                showApplicableError(
                        getString(R.string.extra_internet_limit_exceeded_title),
                        getString(R.string.extra_internet_one_hour_alert_details));
                break;
            default:
                onApplicableFailure();
                break;
        }
    }

    @Override
    public void onApplicableFailure() {
        // Try again re-requests applicability for the stored bundle and logs the retry tap.
        dialogInteractor.showDialogApplicableError(view -> {
            presenter.requestApplicable(extraPackagesBundle);
            dialogInteractor.sendConfirmationErrorTryAgainTapEvent();
        });
    }

    @Override
    public void onBuyPackageSuccess(PackageOperationResponse response) {
        dialogInteractor.showDialogSuccess(response);
    }

    @Override
    public void onBuyPackageFailure() {
        showBuyPackageError(
                getString(R.string.topup_error_dialog_message_title),
                getString(R.string.topup_error_dialog_message_details));
    }

    @Override
    public void showBuyPackageError(String title, String details) {
        // Retrying shows loading again and repeats the purchase of the stored bundle.
        dialogInteractor.showDialogError(title, details, view -> {
            dialogInteractor.showLoadingDialog();
            presenter.buyExtraPackage(extraPackagesBundle);
        });
    }

    @Override
    public void showApplicableError(String title, String details) {
        dialogInteractor.showDialogError(title, details, view -> {
            // Retry picks recurring applicability for night packages and one-shot otherwise, then
            // shows loading until the answer arrives.
            if ( extraPackagesBundle.isNightPackage() ) {
                presenter.recurringApplicable();
            } else {
                presenter.oneshotApplicable();
            }
            dialogInteractor.showLoadingDialog();
        });
    }

    @Override
    public void onPlanRecommendationClick() {
        startActivity(
                ChangePlanActivity.createIntent(this,
                        Origin.EXTRA_PACKAGES.getValue())
        );
    }

    /**
     * Gates the category event so it is tracked once, after both data sources have reported.
     */
    private class SelectCategoryConditioner implements
            SelectCategoryEvent.TrackingConditions,
            SelectCategoryEvent.TrackingListener {

        private boolean recommendationCalled = false;
        private boolean packagesCalled = false;
        private boolean eventAlreadyTracked = false;

        @Override
        public boolean canTrackEvent() {
            // For example, recommendations arriving first gives false, the later package callback
            // gives true, and once onEventTracked runs every call gives false again.
            return recommendationCalled && packagesCalled && !eventAlreadyTracked;
        }

        @Override
        public void onEventTracked() {
            eventAlreadyTracked = true;
        }

        void setRecommendationsAsCalled() {
            recommendationCalled = true;
        }

        void setPackagesAsCalled() {
            packagesCalled = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any launched screen returning RESULT_OK with this code closes the list; cancelled or
        // other results leave it open.
        if (requestCode == REQUEST_CODE_CONTRACTED_PACKAGE && resultCode == RESULT_OK) {
            finish();
        }
    }

}
