/*
 * Shows the details card for one extra data package passed in the launching Intent and runs its
 * purchase through a presenter and a dialog interactor. onCreate reads the extras into fields that
 * later callbacks share (bundle, origin, recommendation flag), builds the presenter and the dialog
 * interactor, and only then asks the presenter to load the UI. The purchase is a chain: the buy
 * button shows a loading dialog and requests applicability, an applicable answer opens a buy
 * dialog whose confirmation shows loading and buys, and each error dialog's action repeats the
 * request that failed.
 */
package br.com.torlalin.cleanversion.combooffers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.combooffers.adapters.AdditionalServiceAdapter;
import br.com.torlalin.cleanversion.combooffers.analytics.SelectCategoryEvent;
import br.com.torlalin.cleanversion.combooffers.contracts.ComboOffersDetailsContract;
import br.com.torlalin.cleanversion.combooffers.interactors.ComboOfferDialogInteractor;
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageTypeResponse;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.combooffers.presenters.ComboOffersDetailsPresenter;
import br.com.torlalin.cleanversion.combooffers.utils.ExtraPackagesServicesUtils;
import br.com.torlalin.cleanversion.databinding.ActivityComboOffersDetailsBinding;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.List;

public class ComboOffersDetailsActivity
    extends BaseActivity<ActivityComboOffersDetailsBinding> implements ComboOffersDetailsContract.View {
    public static final String PARAMS_ORIGIN = "PARAMS_ORIGIN";
    public static final String PARAMS_HAS_RECOMMENDATION = "PARAMS_HAS_RECOMMENDATION";
    /**
     * The cycle extra is read back in onCreate as a CycleResponse, though its key is
     * PackageTypeResponse's simple name, so senders have to use this constant rather than a
     * literal.
     */
    public static final String PARAMS_EXTRA_PACKAGE_BUNDLE = ExtraPackagesBundle.class.getSimpleName();
    public static final String PARAMS_EXTRA_PACKAGE_CYCLE = PackageTypeResponse.class.getSimpleName();
    public static final String PARAMS_EXTRA_SHOW_BUY_BUTTON = "PARAMS_SHOW_BUY_BUTTON";
    private ComboOffersDetailsContract.Presenter presenter;
    private AdditionalServiceAdapter adapter;
    /**
     * Built with a supplier that always returns true and an empty callback; the one instance is
     * shared by sendTestABEvent and sendPackagesFlexEvent.
     */
    private SelectCategoryEvent selectCategoryEvent = new SelectCategoryEvent(() -> true, () -> {
    });
    private ExtraPackagesBundle extraPackagesBundle;
    private String origin;
    private ComboOfferDialogInteractor dialogInteractor;
    private boolean recommendationWasShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_offers_details);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        // The presenter is created before the bundle is parsed. parseExtraPackageBundle can call
        // finish() and return null, and the lines after it still run with that null value.
        recommendationWasShown = parseRecommendation();
        presenter = createPresenter(this);
        extraPackagesBundle = parseExtraPackageBundle();
        origin = parseOriginParams();
        // getSerializableExtra returns null when the extra is absent, so the interactor can
        // receive a null cycle.
        CycleResponse cycleResponse = (CycleResponse) getIntent().getSerializableExtra(PARAMS_EXTRA_PACKAGE_CYCLE);
        dialogInteractor = new ComboOfferDialogInteractor(this, extraPackagesBundle, cycleResponse, origin);
        // Runs last, since the view callbacks it may lead to read origin, recommendationWasShown
        // and dialogInteractor.
        presenter.loadUI(extraPackagesBundle);
    }

    /**
     * Returns false when there is no intent, no extras or no such key, so analytics then report
     * that no recommendation was shown.
     */
    private boolean parseRecommendation() {
        if (getIntent() != null && getIntent().getExtras() != null
            && getIntent().getExtras().containsKey(PARAMS_HAS_RECOMMENDATION)) {
            return getIntent().getExtras().getBoolean(PARAMS_HAS_RECOMMENDATION);
        } else {
            return false;
        }
    }

    @Override
    public ComboOffersDetailsContract.Presenter createPresenter(
        ComboOffersDetailsContract.View view) {
        return new ComboOffersDetailsPresenter(view);
    }

    /**
     * A missing bundle extra closes the screen, because every card needs the bundle.
     */
    @Override
    public ExtraPackagesBundle parseExtraPackageBundle() {
        if (getIntent() != null && getIntent().getExtras() != null
            && getIntent().getExtras().containsKey(PARAMS_EXTRA_PACKAGE_BUNDLE)) {
            return (ExtraPackagesBundle) getIntent().getExtras().getSerializable(PARAMS_EXTRA_PACKAGE_BUNDLE);
        } else {
            finish();
            return null;
        }
    }

    /**
     * Falls back to "Home" when the origin extra is missing; the string is then sent as the test
     * origin in both analytics events.
     */
    @Override
    public String parseOriginParams() {
        Intent intent = getIntent();
        return intent != null && intent.getStringExtra(PARAMS_ORIGIN) != null ? intent.getStringExtra(PARAMS_ORIGIN)
            : "Home";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_combo_offers_details;
    }

    /**
     * The flex check comes before night, so a bundle flagged both flex and night gets the flex
     * card; only one-shot bundles (neither flag) list additional services, and only flex sends the
     * flex event.
     */
    @Override
    public void onLoadCard(ExtraPackagesBundle packagesBundle) {
        LinearLayout additionalServicesLayout = findViewById(R.id.additional_services_linearLayout);
        boolean isOneshotPackage = !packagesBundle.isNightPackage() && !packagesBundle.isFlexPackage();
        boolean isFlexPackage = packagesBundle.isFlexPackage();

        if (isOneshotPackage) {
            onLoadDefaultCardDetails(packagesBundle);
            additionalServicesLayout.setVisibility(View.VISIBLE);
            onLoadAdditionalServices(ExtraPackagesServicesUtils.parseServiceList(this, packagesBundle.getService()));
        } else if (isFlexPackage) {
            onLoadFlexPackageCardDetails(packagesBundle);
            additionalServicesLayout.setVisibility(View.GONE);
            sendPackagesFlexEvent();
        } else {
            onLoadNightPackageCardDetails(packagesBundle);
            additionalServicesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot card: the price comes from the one-shot value, and the see-details link is removed
     * with GONE.
     */
    private void onLoadDefaultCardDetails(ExtraPackagesBundle packagesBundle) {
        TextView title = findViewById(R.id.combo_offers_card_title);
        TextView price = findViewById(R.id.combo_offers_price);
        TextView details = findViewById(R.id.combo_offers_card_details);
        TextView seeDetails = findViewById(R.id.combo_offers_see_details);

        title.setText(packagesBundle.getDescriptionFormatted(getString(R.string.combo_offers_one_shot_pattern)));
        price.setText(String
            .format(getString(R.string.combo_offers_price_text),
                StringUtils.formatPriceToText(Float.valueOf(packagesBundle.getOneShot().getValue()))));
        details.setText(R.string.combo_offers_description);
        seeDetails.setVisibility(View.GONE);
    }

    /**
     * Flex reuses the one-shot price; INVISIBLE hides the link but keeps its space in the layout.
     */
    private void onLoadFlexPackageCardDetails(ExtraPackagesBundle packagesBundle) {
        TextView title = findViewById(R.id.combo_offers_card_title);
        TextView price = findViewById(R.id.combo_offers_price);
        TextView details = findViewById(R.id.combo_offers_card_details);
        TextView seeDetails = findViewById(R.id.combo_offers_see_details);

        title.setText(packagesBundle.getDescriptionFormatted(getString(R.string.combo_offers_flex_pattern)));
        price.setText(String.format(getString(R.string.combo_offers_price_text),
            StringUtils.formatPriceToText(Float.valueOf(packagesBundle.getOneShot().getValue()))));
        details.setText(R.string.cv_extra_package_flex_package_description);
        seeDetails.setVisibility(View.INVISIBLE);
    }

    /**
     * Night card: the price comes from the recurring value, and the link opens the night details
     * screen without passing any extras.
     */
    private void onLoadNightPackageCardDetails(ExtraPackagesBundle packagesBundle) {
        TextView title = findViewById(R.id.combo_offers_card_title);
        TextView price = findViewById(R.id.combo_offers_price);
        TextView details = findViewById(R.id.combo_offers_card_details);
        TextView seeDetails = findViewById(R.id.combo_offers_see_details);

        title.setText(packagesBundle.getDescriptionFormatted(getString(R.string.combo_offers_recurring_pattern)));
        price.setText(String
            .format(getString(R.string.combo_offers_price_text),
                StringUtils.formatPriceToText(Float.valueOf(packagesBundle.getRecurring().getValue()))));
        details.setText(R.string.cv_extra_package_night_package_description);
        seeDetails.setVisibility(View.VISIBLE);
        seeDetails.setOnClickListener(
            v -> startActivity(new Intent(ComboOffersDetailsActivity.this, NightPackagesDetailsActivity.class)));
    }

    /**
     * A true cached flag selects the horizontal carousel and the "A2" event; false or
     * uncached-as-false selects the vertical list and "B2".
     */
    @Override
    public void onLoadAdditionalServices(List<ExtraPackageService> list) {
        if (checkFeatureFlag("combo.offers.services.list.test.ab")) {
            onLoadAdditionalServicesTypeA(list);
        } else {
            onLoadAdditionalServicesTypeB(list);
        }
    }

    /**
     * Replaces the adapter field each call. Nested scrolling is disabled so the list moves with
     * its enclosing layout instead of scrolling on its own.
     */
    private void onLoadAdditionalServicesTypeA(List<ExtraPackageService> list) {
        sendTestABEvent("A2");
        RecyclerView recyclerView = findViewById(R.id.additional_service_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adapter = new AdditionalServiceAdapter(list);
        adapter.setCarouselLayout(true);
        adapter.setOnclickItem(extraPackageService -> {
            Intent intent = new Intent(ComboOffersDetailsActivity.this, AdditionalServiceActivity.class);
            intent.putExtra("arg.description.bundle", extraPackageService);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same as type A, except for the vertical layout manager and no carousel layout on the
     * adapter.
     */
    private void onLoadAdditionalServicesTypeB(List<ExtraPackageService> list) {
        sendTestABEvent("B2");
        RecyclerView recyclerView = findViewById(R.id.additional_service_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AdditionalServiceAdapter(list);
        adapter.setOnclickItem(extraPackageService -> {
            Intent intent = new Intent(ComboOffersDetailsActivity.this, AdditionalServiceActivity.class);
            intent.putExtra("arg.description.bundle", extraPackageService);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadBuyExtraPackageButton(ExtraPackagesBundle bundle) {
        Button buyButton = findViewById(R.id.combo_offers_buyButton);
        buyButton.setVisibility(
            getIntent().getBooleanExtra(PARAMS_EXTRA_SHOW_BUY_BUTTON, true) ? View.VISIBLE : View.GONE);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request, so the applicability answer
                // (onApplicableSuccess or onApplicableFailure) always replaces it.
                dialogInteractor.showLoadingDialog();
                presenter.requestApplicable(bundle);
            }
        });
    }

    /**
     * Tags the event with the test variant, origin, recommendation flag and regular package type
     * before trying to track it.
     */
    private void sendTestABEvent(String testABType) {
        selectCategoryEvent.putTestABType(testABType)
            .putTestABOrigin(origin)
            .putRecommendationCardKeyIfShown(recommendationWasShown)
            .putRegularPackageType()
            .tryToTrackEvent();
    }

    /**
     * Same event without a test variant, tagged as the flex package type.
     */
    private void sendPackagesFlexEvent() {
        selectCategoryEvent.putTestABOrigin(origin)
            .putRecommendationCardKeyIfShown(recommendationWasShown)
            .putFlexPackageType()
            .tryToTrackEvent();
    }

    /**
     * On an applicable answer, confirming the buy dialog shows loading and buys the field bundle;
     * otherwise the error reason decides which dialog appears.
     */
    @Override
    public void onApplicableSuccess(PickExtraResponse pickExtraResponse) {
        if (pickExtraResponse.isApplicable()) {
            dialogInteractor.showBuyDialog(v -> {
                dialogInteractor.showLoadingDialog();
                presenter.buyExtraPackage(extraPackagesBundle);
            });
        } else {
            displayErrorByResponseReason(pickExtraResponse);
        }
    }

    private void displayErrorByResponseReason(PickExtraResponse pickExtraResponse) {
        // The constants are on the left of equals, so a null reason falls through to the generic
        // error.
        String errorReason = pickExtraResponse.getErrorReason();
        // These two reasons produce their own dialog. Any other reason on a non-applicable response
        // shows the generic applicability error.
        if ("LIMIT_EXCEEDED".equals(errorReason)) {
            dialogInteractor.sendPackageLimitAlertEvent();
            showApplicableError(getString(R.string.extra_internet_limit_exceeded_title),
                getString(R.string.topup_placeholder_description));
        } else if ("ONE_HOUR_ALERT".equals(errorReason)) {
            dialogInteractor.sendPackageOneHourErrorEvent();
            showApplicableError(getString(R.string.extra_internet_limit_exceeded_title),
                getString(R.string.extra_internet_one_hour_alert_details));
        } else {
            onApplicableFailure();
        }
    }

    /**
     * The retry asks for applicability again and records the tap; unlike the buy button, it
     * doesn't call showLoadingDialog before the request.
     */
    @Override
    public void onApplicableFailure() {
        dialogInteractor.showDialogApplicableError(v -> {
            presenter.requestApplicable(extraPackagesBundle);
            dialogInteractor.sendConfirmationErrorTryAgainTapEvent();
        });
    }

    /**
     * Hands the whole purchase response to the interactor's success dialog.
     */
    @Override
    public void onBuyPackageSuccess(PackageOperationResponse packageOperationResponse) {
        dialogInteractor.showDialogSuccess(packageOperationResponse);
    }

    /**
     * Uses the fixed top-up error texts; the retry comes from showBuyPackageError.
     */
    @Override
    public void onBuyPackageFailure() {
        showBuyPackageError(getString(R.string.topup_error_dialog_message_title),
            getString(R.string.topup_error_dialog_message_details));
    }

    /**
     * The retry shows loading and then repeats the purchase of the field bundle.
     */
    @Override
    public void showBuyPackageError(String title, String description) {
        dialogInteractor.showDialogError(title, description, v -> {
            dialogInteractor.showLoadingDialog();
            presenter.buyExtraPackage(extraPackagesBundle);
        });
    }

    /**
     * The retry chooses recurringApplicable for night bundles and oneshotApplicable for everything
     * else, flex included, and shows loading only after making that call.
     */
    @Override
    public void showApplicableError(String title, String description) {
        dialogInteractor.showDialogError(title, description, v -> {
            if (extraPackagesBundle.isNightPackage()) {
                presenter.recurringApplicable();
            } else {
                presenter.oneshotApplicable();
            }

            dialogInteractor.showLoadingDialog();
        });
    }

    /**
     * Reads only the cached value, so the A/B choice doesn't wait for a network refresh.
     */
    public boolean checkFeatureFlag(String key) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(key);
    }
}
