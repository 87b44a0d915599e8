/*
 * Shows the one-shot and recurring prices of one extra data package and walks the user through
 * buying one inside a single reusable popup. Arguments from newInstance supply the package bundle
 * and billing cycle, and the host activity supplies the package type and origin. Tapping an option
 * records packageSelected and purchaseType, shows a loading popup and asks the presenter whether
 * that purchase applies. The presenter's callbacks then swap the popup to a confirmation, error or
 * success layout by calling updateConfig on the same dialog. Analytics events go through the
 * default tracker at each step, and closing the success popup logs the purchase with Appboy.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.base.popup.LoadingContentHolder;
import br.com.torlalin.cleanversion.base.popup.PopupConfig;
import br.com.torlalin.cleanversion.databinding.CvFragmentPickExtraPackagesV3Binding;
import br.com.torlalin.cleanversion.extrapackages.activity.BaseExtraPackagesActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesDetailsActivity;
import br.com.torlalin.cleanversion.extrapackages.contract.PickExtraPackagesContract;
import br.com.torlalin.cleanversion.extrapackages.dialog.BuyConfirmationContentHolder;
import br.com.torlalin.cleanversion.extrapackages.dialog.BuySuccessContentHolder;
import br.com.torlalin.cleanversion.extrapackages.dialog.PackagesErrorContentHolder;
import br.com.torlalin.cleanversion.extrapackages.presenter.PickExtraPackagesPresenter;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.CycleResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageTypeResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraPackagesResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.extrapackages.value.PurchaseType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import com.appboy.Appboy;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PickExtraPackagesFragment extends BaseFragment<CvFragmentPickExtraPackagesV3Binding> implements PickExtraPackagesContract.View {

    private static final String PACKAGE_TYPE = "packageType";
    private static final String CONFIRMATION_ERROR = "confirmationError";

    private PickExtraPackagesContract.Presenter presenter;

    private ExtraPackagesBundle bundle;
    private CycleResponse cycleResponse;
    private BaseExtraPackagesActivity activity;
    private PackageType packageType;
    private PurchaseType purchaseType;
    /**
     * The option the user last tapped, one of the bundle's two packages. It is null until a
     * contract button is pressed, and the analytics, titles, purchase request and revenue logging
     * all read it afterwards.
     */
    private PackageTypeResponse packageSelected;
    /**
     * Computed by updateDialogTitles and read by createPopupConfig, so every popup after a tap
     * carries the title and price of the chosen option.
     */
    private String dialogTitle;
    private String dialogSubtitle;
    private static final String EVENT_MOBILE_DATA = "dados";
    private static final String EVENT_CURRENCY_CODE = "USD";
    /**
     * A single popup instance is reused for every step; each step replaces its content through
     * updateConfig instead of opening a new dialog.
     */
    private CustomPopupFragmentDialog dialog;
    private static final String PACKAGE_SELECTED = "packageSelected";
    private static final String CYCLE_RESPONSE = "cycleResponse";
    private boolean nightPackage;

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_pick_extra_packages_v3;
    }

    /**
     * The arguments read by loadBundle are set only here, so the fragment should be built through
     * this method and not through its constructor.
     */
    public static PickExtraPackagesFragment newInstance(ExtraPackagesBundle packageSelected, CycleResponse cycleResponse) {
        Bundle args = new Bundle();
        args.putSerializable(PACKAGE_SELECTED, packageSelected);
        args.putSerializable(CYCLE_RESPONSE, cycleResponse);

        PickExtraPackagesFragment fragment = new PickExtraPackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseExtraPackagesActivity, or this cast throws ClassCastException.
        activity = (BaseExtraPackagesActivity) getActivity();

        if (dialog == null) {
            dialog = CustomPopupFragmentDialog.newInstance(false);
        }

        // bundle is set only here, and onCreateView and getBaseProperties dereference it, so the
        // arguments must be present.
        if (getArguments() != null) {
            loadBundle(getArguments());
        }
        // The saved value below overrides the activity's, so a recreated fragment keeps the type
        // it had before.
        if (activity.getPackageType() != null) {
            packageType = activity.getPackageType();
        }
        // Check if a saved state exists
        if (savedInstanceState != null) {
            packageType = (PackageType)savedInstanceState.getSerializable(PACKAGE_TYPE);
        }

        //Ao entrar: evento 'Packages: TypeSelect View'
        Map<String, Object> properties = getBaseProperties();
        // getBaseProperties reads packageType, so by this point it must already have come from the
        // activity or from the saved state.
        sendMixPanelEvent("Packages: TypeSelect View", properties);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activity.setTitle("");

        // A new presenter with a fresh repository is created each time the view is created, and it
        // replaces any earlier one.
        setPresenter(new PickExtraPackagesPresenter(
                this,
                CleanVersionApplicationConfig.getAnalytics(),
                new ServicesRepository()));

        setValuesView();
        setNightPackage(bundle.isNightPackage());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only packageType is saved; bundle and cycleResponse are read back from the arguments in
        // onCreate.
        outState.putSerializable(PACKAGE_TYPE, packageType);
    }

    private void loadBundle(@Nullable Bundle arguments) {
        bundle = (ExtraPackagesBundle) arguments.getSerializable(PACKAGE_SELECTED);
        cycleResponse = (CycleResponse) arguments.getSerializable(CYCLE_RESPONSE);
    }

    @NonNull
    private Map<String, Object> getBaseProperties() {
        // A new map on each call, so the dialog and error variants can add their keys without
        // changing the base set.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Origin", activity.getOrigin());
        properties.put("PackageCategory", packageType.getMixpanelProp());
        properties.put("PackageSize", bundle.getDescription());
        return properties;
    }

    private String getPropertyForPackageType() {

        // purchaseType is null until an option is tapped, so this is only called by the events
        // sent after a tap.
        return purchaseType.getMixPanelValue();
    }

    @NonNull
    private Map<String, Object> getPropertiesForDialog() {
        Map<String, Object> properties = getBaseProperties();
        properties.put("PackageType", getPropertyForPackageType());
        // Locale.US fixes the separators, so a value of 1234.5 is sent as 1,234.50 whatever the
        // device locale.
        properties.put("PackagePrice",String.format(Locale.US,"%,.2f",packageSelected.getValue()));
        properties.put("PackageSNCode", packageSelected.getSncode());
        return properties;
    }

    private void sendMixPanelEvent(String event, Map<String, Object> properties) {
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, properties);
    }

    /**
     * Sends the confirmation properties plus the error type, under the screen's view event name.
     */
    void sendEventForErrorDialog(String errorType) {
        Map<String, Object> properties = getBaseProperties();
        properties.put("PackageType", getPropertyForPackageType());
        properties.put("PackagePrice",String.format(Locale.US,"%,.2f",packageSelected.getValue()));
        properties.put("PackageSNCode", packageSelected.getSncode());
        properties.put("Error",errorType);
        sendMixPanelEvent("Packages: TypeSelect View", properties);
    }

    /**
     * When both prices are present, both cards are shown. A missing one-shot hides its card and
     * price and fills only the recurring card. A missing recurring hides its card and fills only
     * the one-shot card.
     */
    private void setValuesView(){
        if (canShowDiscountView()) {
            showDiscountView();
        } else {
            hideDiscountView();
        }
        if (bundle.getOneShot() != null && bundle.getRecurring() != null) {
            setOneShot(bundle.getDescription());
            setRecurring(bundle.getDescription());
        } else{
            if(bundle.getOneShot() == null){
                setOneShotNull(bundle.getDescription());
            } else if (bundle.getRecurring() == null){
                setRecurringNull(bundle.getDescription());
            }
        }
    }

    private void showDiscountView() {
        binding.priceRecurringStrike.setVisibility(View.VISIBLE);
        // calcDiscount returns a negative percentage, so the badge reads, for example, -20%.
        binding.priceRecurringStrike.setDiscountText(String.format("%d%%", calcDiscount()));
    }

    private void hideDiscountView() {
        binding.priceRecurringStrike.setVisibility(View.GONE);
    }

    /**
     * Both values stay zero when either option is missing, and 0 < 0 is false. The badge therefore
     * needs both options and a recurring price strictly below the one-shot price.
     */
    private boolean canShowDiscountView() {
        float recurringValue = 0;
        float oneShotValue = 0;
        if (bundle.getOneShot() != null && bundle.getRecurring() != null) {
            recurringValue = bundle.getRecurring().getValue();
            oneShotValue = bundle.getOneShot().getValue();
        }

        return recurringValue < oneShotValue;
    }

    /**
     * Example: recurring 8 and one-shot 10 give floor(100 * 8 / 10) = 80, then (100 - 80) * -1 =
     * -20. The positive one-shot check keeps getCalcResult from dividing by zero.
     */
    private int calcDiscount() {
        PackageTypeResponse recurringPackage = bundle.getRecurring();
        PackageTypeResponse oneShotPackage = bundle.getOneShot();

        if (recurringPackage != null && oneShotPackage != null && oneShotPackage.getValue() > 0) {
            return (100 - getCalcResult(recurringPackage, oneShotPackage)) * -1;
        }

        return 0;
    }

    private int getCalcResult(PackageTypeResponse recurringPackage, PackageTypeResponse oneShotPackage) {
        final float hundred = 100;
        float calcAdd = hundred * recurringPackage.getValue();
        float calcResult = calcAdd / oneShotPackage.getValue();
        // Flooring the ratio rounds the discount up: 8.55 against 10 gives floor(85.5) = 85, so
        // the badge shows 15 where the exact discount is 14.5.
        return (int) Math.floor(calcResult);
    }

    private void setRecurringNull(String description) {
        binding.cardRecurring.setVisibility(View.GONE);
        setOneShot(description);
    }

    private void setOneShotNull(String description) {
        binding.cardOneshot.setVisibility(View.GONE);
        // The one-shot price text is hidden along with its card, while the recurring path above
        // hides only its card.
        binding.priceOneshot.setVisibility(View.GONE);
        setRecurring(description);
    }

    private void setRecurring(String description) {
        binding.amountRecurring.setText(description);
        // The recurring price is inserted into the currency string resource, and the contract
        // button is wired only after the card has its values.
        binding.priceRecurring.setText(getContext().getString(R.string.extra_packages_bundles_currency, bundle.getRecurring().getValue()));
        onClickRecurring();
    }

    private void setOneShot(String description) {
        binding.amountOneshot.setText(description);
        binding.priceOneshot.setText(getContext().getString(R.string.extra_packages_bundles_currency, bundle.getOneShot().getValue()));
        onClickOneShot();
    }

    private void onClickRecurring() {
        binding.recurringContractBtn.setOnClickListener(v -> callRecuringApplicable());
    }

    private void callRecuringApplicable() {
        // This state must be set before updateDialogTitles, which reads packageSelected, and
        // before the presenter answers, because the answer handlers read purchaseType.
        packageSelected = bundle.getRecurring();
        purchaseType = PurchaseType.RECURRING;
        updateDialogTitles();
        showLoadingDialog();
        // Requested after the loading popup is shown, so the answer always replaces it.
        presenter.recurringApplicable(packageType);
    }

    /**
     * Uses the titles of the current selection, so updateDialogTitles must have run first.
     */
    private void showLoadingDialog() {
        ContentHolder contentHolder = new LoadingContentHolder(dialog);
        PopupConfig config = createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_blue);
        dialog.updateConfig(activity, config);
    }

    private void onClickOneShot() {
        binding.oneshotContractBtn.setOnClickListener(v -> callOneshotApplicable());
    }

    private void callOneshotApplicable() {
        packageSelected = bundle.getOneShot();
        purchaseType = PurchaseType.ONE_SHOT;
        updateDialogTitles();
        showLoadingDialog();
        // The answer arrives in isApplicableSuccess or isApplicableFailure, as it does for the
        // recurring request.
        presenter.oneshotApplicable(packageType);
    }

    private void updateDialogTitles() {
        dialogTitle = getString(R.string.topup_data_bundle_dialog_title, bundle.getDescription());
        dialogSubtitle = getString(R.string.extra_packages_bundles_currency, packageSelected.getValue());
    }

    /**
     * Every popup step shares the chosen option's title, price and package icon; only the content
     * and header background vary, and the success step also changes the icon.
     */
    private PopupConfig createPopupConfig(ContentHolder contentHolder, @DrawableRes int topBgId) {
        return new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(getPopupIcon())
                .setHeaderDrawable(topBgId)
                .setContent(contentHolder)
                .setStatusBarColor(R.color.colorBlue);
    }

    @DrawableRes
    private int getPopupIcon() {
        return R.drawable.ic_modal_contratar_pacote_internet;
    }

    /**
     * If an ErrorFragment is found under its class-name tag, the active fragment is popped, so a
     * successful check clears an earlier API error screen.
     */
    private void removeApiErrorFragment() {
        Fragment errorFragment = getFragmentManager().findFragmentByTag(ErrorFragment.class.getSimpleName());
        if (errorFragment != null) {
            ActivityUtils.popActiveFragment(getFragmentManager());
        }
    }

    /**
     * Asks the presenter to buy the chosen package by its codes. The result comes back through
     * onBuyPackageSuccess or onBuyPackageFail and replaces the loading popup.
     */
    private void requestBuyPackage() {
        showLoadingDialog();
        presenter.requestPackage(packageType, packageSelected.getSpcode(), packageSelected.getSncode());
    }

    protected void showBuyDialog() {

        // cycleResponse comes from the arguments, and its cycle start only affects the one-shot
        // message.
        String dialogMessage = getDialogMessage(cycleResponse.getCycleStart());

        ContentHolder contentHolder = new BuyConfirmationContentHolder(dialog)
            .setMessage(dialogMessage)
            .setConfirmListener(v -> requestBuyPackage());

        PopupConfig config = createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_blue);

        Map<String, Object> properties = getPropertiesForDialog();
        sendMixPanelEvent("Packages: Confirmation View", properties);

        dialog.updateConfig(activity, config);
    }

    /**
     * Used for the one-hour alert. It shows no title and, unlike the three-argument form, sends no
     * analytics event. Its retry button, like every callErrorDialog popup, repeats the purchase
     * request.
     */
    private void showError(String message) {
        callErrorDialog(null, message, "ONE_HOUR_ALERT");
    }

    private void showError(String title, String message, String errorType) {
        callErrorDialog(title, message, CONFIRMATION_ERROR);
        sendEventForErrorDialog(errorType);
    }

    /**
     * For one-shot, a non-empty cycle start is named in the message, and a null or empty one gives
     * a generic text. For recurring, the text depends on a feature flag. Any other type leaves the
     * message null.
     */
    private String getDialogMessage(String cycleStart) {
        String dialogMessage = null;
        switch (purchaseType) {
            case ONE_SHOT:
                if (cycleStart != null && !cycleStart.isEmpty()) {
                    dialogMessage = getString(R.string.topup_data_bundle_dialog_message, cycleStart);
                } else {
                    dialogMessage = getString(R.string.extra_package_one_shot_generic_message);
                }
                break;
            case RECURRING:
                dialogMessage = getRecurringMessage();
                break;
            default:
                break;
        }
        return dialogMessage;
    }

    private String getRecurringMessage() {
        // The cached value of this flag chooses between the in-app cancel wording and the standard
        // recurring wording.
        boolean isCancelFlowEnabled = FeatureFlagInteractor.getInstance().getCachedFlag("packages.cancel.and");
        if (isCancelFlowEnabled) {
            return getString(R.string.extra_packages_recurrent_in_app_cancel_message);
        } else {
            return getString(R.string.extra_packages_recurring_message);
        }
    }

    private PackagesErrorContentHolder callErrorDialog(String title, String message, String errorType) {
        PackagesErrorContentHolder errorContentHolder = new PackagesErrorContentHolder(dialog)
            .setMessage(title)
            .setDetails(message)
            .setRetryListener(v -> requestBuyPackage());

        // The header uses the error background resource from ColorProvider instead of the blue
        // drawable.
        PopupConfig config = createPopupConfig(errorContentHolder, ColorProvider.Companion.errorBackground().provide());
        dialog.updateConfig(activity, config);
        return errorContentHolder;
    }

    /**
     * Unlike callErrorDialog, the retry here reruns the applicability check, not the purchase.
     */
    private void showApplicableError() {
        PopupConfig config = createPopupConfig(
            new PackagesErrorContentHolder(dialog)
                .setMessage(getString(R.string.topup_error_dialog_message_title))
                .setDetails(getString(R.string.topup_error_dialog_message_details))
                .setRetryListener(v -> retryApplicable()),
            ColorProvider.Companion.errorBackground().provide());
        dialog.updateConfig(activity, config);
    }

    private void retryApplicable() {
        // Any purchase type other than ONE_SHOT is retried as recurring.
        if (purchaseType.equals(PurchaseType.ONE_SHOT)) {
            callOneshotApplicable();
        } else {
            callRecuringApplicable();
        }
    }

    @Override
    public void isApplicableSuccess(PickExtraPackagesResponse response) {
        // Answers can arrive after the fragment is detached, and getString would then throw
        // IllegalStateException, so the callback is dropped.
        if (!isAdded()) {
            return;
        }
        removeApiErrorFragment();
        if (response.isApplicable()) {
            showBuyDialog();
        } else {
            // String.valueOf turns a null reason into the text "null", which falls to the default
            // case instead of making the switch throw NullPointerException.
            switch (String.valueOf(response.getErrorReason())) {
                case "LIMIT_EXCEEDED":
                    // getDialog() can be null when the popup has no dialog, so the dismiss is
                    // guarded.
                    if (dialog.getDialog() != null) {
                        dialog.getDialog().dismiss();
                    }
                    // Only ExtraPackagesActivity can show the limit screen; under any other host
                    // the popup is simply dismissed.
                    if (getActivity() != null && getActivity() instanceof ExtraPackagesActivity) {
                        ((ExtraPackagesActivity) getActivity()).showLimitExceededFragment();
                    }
                    break;
                case "ONE_HOUR_ALERT":
                    showError(getString(R.string.extra_internet_one_hour_alert_details));
                    break;
                default:
                    showApplicableError();
                    break;
            }
        }
    }

    @Override
    public void isApplicableFailure() {
        showApplicableError();
    }

    @Override
    public void onBuyPackageSuccess(PackageOperationResponse pickPackageResponse) {
        Map<String, Object> properties = getPropertiesForDialog();
        // The revenue event carries the chosen package's value as its amount, along with the
        // confirmation properties.
        AnalyticsAPI.getDefaultTracker().tagRevenueEventWithProperties("Packages: Success View",properties,packageSelected.getValue());

        ContentHolder contentHolder = new BuySuccessContentHolder(dialog)
                .setContent(pickPackageResponse)
                .setCancelListener(v -> {
                    // Closing the success popup logs the purchase and then finishes the activity,
                    // which ends the whole flow.
                    dialog.getDialog().cancel();
                    sendPurchasePackageEvent();
                    activity.finish();
                });

        PopupConfig config = createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_green)
                .setIcon(R.drawable.ic_sucesso_internet_extra);

        dialog.updateConfig(activity, config);
    }

    @Override
    public void onBuyPackageFail(String errorType) {
        // errorType reaches only the analytics event; the popup itself gets the generic title and
        // details.
        showError(getString(R.string.topup_error_dialog_message_title),
                getString(R.string.topup_error_dialog_message_details),
                errorType);
    }

    @Override
    public void sendPurchasePackageEvent() {
        // Built as pacote_<adjust name>_dados_<description>, from the purchase type and the bundle
        // description.
        final String EventName = String.format("%s_%s_%s_%s"
                ,"pacote"
                ,purchaseType.getAdjustName()
                ,EVENT_MOBILE_DATA
                ,bundle.getDescription());

        final BigDecimal eventContentPrice = BigDecimal.valueOf(packageSelected.getValue());

        // Logged in USD with the chosen package's value; the Appboy instance is obtained with the
        // popup's context.
        Appboy.getInstance(dialog.getContext()).logPurchase(EventName, EVENT_CURRENCY_CODE, eventContentPrice);
    }

    @Override
    public void setPresenter(PickExtraPackagesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only night packages change the description and show a details link that opens
     * ExtraPackagesDetailsActivity; for other packages the link is hidden.
     */
    public void setNightPackage(boolean nightPackage) {
        if(nightPackage) {
            binding.descriptionText.setText(R.string.cv_extra_package_night_package_description);
            binding.nightPackageDetailsLinkText.setVisibility(View.VISIBLE);
            binding.nightPackageDetailsLinkText.setOnClickListener((v) -> {
                startActivity(new Intent(getActivity(), ExtraPackagesDetailsActivity.class));
            });
        } else {
            binding.nightPackageDetailsLinkText.setVisibility(View.GONE);
        }
    }

}
