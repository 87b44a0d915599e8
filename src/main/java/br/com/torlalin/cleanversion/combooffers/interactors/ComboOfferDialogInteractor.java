/*
 * Drives the purchase popup for an extra data package. One CustomPopupFragmentDialog is created
 * once, and each show method swaps its content: it builds a ContentHolder, wraps it in a
 * PopupConfig with the shared title, subtitle and icon, and calls updateConfig. The bundle's night
 * flag decides both the option offered (recurring or one-shot) and the purchase type reported, so
 * price, SN code and message stay consistent. Most show and send methods tag analytics events with
 * properties built from the bundle. A typical flow is loading, then buy confirmation, then success
 * or error, with dismiss closing the popup.
 */
package br.com.torlalin.cleanversion.combooffers.interactors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.popup.ContentHolder;
import br.com.torlalin.cleanversion.base.popup.CustomPopupFragmentDialog;
import br.com.torlalin.cleanversion.base.popup.LoadingContentHolder;
import br.com.torlalin.cleanversion.base.popup.PopupConfig;
import br.com.torlalin.cleanversion.binomial.BinomialActivity;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.combooffers.analytics.ComboOffersAnalytics;
import br.com.torlalin.cleanversion.combooffers.dialog.BuyConfirmationContentHolder;
import br.com.torlalin.cleanversion.combooffers.dialog.BuySuccessContentHolder;
import br.com.torlalin.cleanversion.combooffers.dialog.PackagesErrorContentHolder;
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageTypeResponse;
import br.com.torlalin.cleanversion.combooffers.models.PurchaseType;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ComboOfferDialogInteractor {

    private AppCompatActivity activity;
    private ExtraPackagesBundle extraPackagesBundle;
    private String origin;
    private CycleResponse cycleResponse;

    /**
     * This field is never reassigned here, so getPackageType always reports DATA.
     */
    private PackageType packageType = PackageType.DATA;

    /**
     * Every show method uses this one dialog, replacing its content in place instead of opening
     * new popups.
     */
    private CustomPopupFragmentDialog dialog;

    /**
     * Both titles are computed once in the constructor, so they stay the same across every dialog
     * this interactor shows.
     */
    private String dialogTitle;
    private String dialogSubtitle;

    public ComboOfferDialogInteractor(AppCompatActivity activity, ExtraPackagesBundle extraPackagesBundle,
            CycleResponse cycleResponse, String origin) {
        this.activity = activity;
        this.extraPackagesBundle = extraPackagesBundle;
        this.cycleResponse = cycleResponse;
        this.origin = origin;
        this.dialog = CustomPopupFragmentDialog.newInstance(false);

        // This must run before any show method, because createPopupConfig reads the titles it
        // sets.
        updateDialogTitles();
        // Reports the package selection as soon as the interactor is created, using the caller's
        // origin. The later dialog events do not use that origin, because getBaseProperties always
        // sends "Home".
        sendCategoryPackageEvent(origin, getPackageType().getValue());
    }

    /**
     * Night packages are sold as the recurring option and all others as the one-shot option;
     * getPurchaseType applies the same test, so the two always agree.
     */
    private PackageTypeResponse getPackageSelected() {
        if (extraPackagesBundle.isNightPackage()) {
            return extraPackagesBundle.getRecurring();
        }
        return extraPackagesBundle.getOneShot();
    }

    private PurchaseType getPurchaseType() {
        return extraPackagesBundle.isNightPackage()
                        ? PurchaseType.RECURRING
                        : PurchaseType.ONE_SHOT;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    private void updateDialogTitles() {
        // The subtitle shows the price of the selected option, so for a night package it is the
        // recurring price.
        final String amount = extraPackagesBundle.getAmountFormatted();
        dialogTitle = activity.getString(R.string.topup_data_bundle_dialog_title, amount);
        dialogSubtitle = activity.getString(
                R.string.extra_packages_bundles_currency, getPackageSelected().getValue());
    }

    /**
     * Every popup shares the title, subtitle, icon and status bar colour; only the header drawable
     * and the content differ. Callers may still override the icon on the returned config, as the
     * success dialog does.
     */
    private PopupConfig createPopupConfig(ContentHolder contentHolder, int color) {
        return new PopupConfig()
                .setTitle(dialogTitle)
                .setSubTitle(dialogSubtitle)
                .setIcon(R.drawable.ic_modal_contratar_pacote_internet)
                .setHeaderDrawable(color)
                .setContent(contentHolder)
                .setStatusBarColor(R.color.colorBlue);
    }

    public void showLoadingDialog() {
        LoadingContentHolder contentHolder = new LoadingContentHolder(dialog);
        PopupConfig popupConfig = createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_blue);
        dialog.updateConfig(activity, popupConfig);
    }

    public void showBuyDialog(View.OnClickListener confirmListener) {
        // The message depends on the cycle start date, or on a date thirty days ahead for flex
        // packages; see getDialogMessage.
        final String message = getDialogMessage(cycleResponse.getCycleStart());
        final BuyConfirmationContentHolder contentHolder = new BuyConfirmationContentHolder(dialog)
                .setMessage(message)
                .setConfirmListener(confirmListener);
        final PopupConfig popupConfig =
                createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_blue);
        dialog.updateConfig(activity, popupConfig);

        Map<String, Object> properties = getPropertiesForDialog();
        properties.put("listedServices", extraPackagesBundle.getService().toString());
        properties.put("tipo_plano_pacote",
                extraPackagesBundle.getPlanTypeDescription());
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: Confirmation View", properties
        );
    }

    public void showDialogSuccess(PackageOperationResponse contentData) {
        final BuySuccessContentHolder contentHolder = new BuySuccessContentHolder(dialog)
                .setContent(contentData)
                .setCancelListener(v -> {
                    // Closing the success popup also finishes the hosting activity with RESULT_OK
                    // and an empty Intent, so the activity that started it receives that result.
                    dialog.getDialog().cancel();

                    Intent data = new Intent();
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                });
        final PopupConfig popupConfig = createPopupConfig(contentHolder, R.drawable.popup_top_bg_round_green)
                .setIcon(R.drawable.ic_sucesso_internet_extra);
        dialog.updateConfig(activity, popupConfig);

        Map<String, Object> properties = getPropertiesForDialog();
        properties.put("listedServices", extraPackagesBundle.getService().toString());
        properties.put("tipo_plano_pacote",
                extraPackagesBundle.getPlanTypeDescription());
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: Success View", properties
        );
    }

    public void showDialogError(String message,
            String details, View.OnClickListener retryListener) {
        final PackagesErrorContentHolder contentHolder = new PackagesErrorContentHolder(dialog)
                .setMessage(message)
                .setDetails(details)
                .setRetryListener(retryListener);
        final PopupConfig popupConfig = createPopupConfig(contentHolder,
                ColorProvider.Companion.errorBackground().provide());
        dialog.updateConfig(activity, popupConfig);

        // Unlike the confirmation and success events, this error event does not send
        // tipo_plano_pacote.
        Map<String, Object> properties = getPropertiesForDialog();
        properties.put("listedServices", extraPackagesBundle.getService().toString());
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: ConfirmationError View", properties
        );
    }

    /**
     * Uses fixed error texts from resources and, unlike showDialogError, tags no analytics event.
     */
    public void showDialogApplicableError(View.OnClickListener retryListener) {
        final PackagesErrorContentHolder contentHolder = new PackagesErrorContentHolder(dialog)
                .setMessage(activity.getString(R.string.topup_error_dialog_message_title))
                .setDetails(activity.getString(R.string.topup_error_dialog_message_details))
                .setRetryListener(retryListener);
        final PopupConfig popupConfig = createPopupConfig(contentHolder,
                ColorProvider.Companion.errorBackground().provide());
        dialog.updateConfig(activity, popupConfig);
    }

    /**
     * If createIntent throws, nothing is started and the popup stays open. Otherwise the popup is
     * dismissed after the new activity is launched, and its result comes back to the caller under
     * requestCode.
     */
    public void startBinomialOfferActivity(Activity from, ChangePlanEligible eligible, int requestCode)
            throws BinomialActivity.ArgumentsException {
        final Intent binomialIntent =
                BinomialActivity.createIntent(from, extraPackagesBundle, cycleResponse, eligible);
        from.startActivityForResult(binomialIntent, requestCode);
        dismiss();
    }

    public void dismiss() {
        // getDialog() returns null when the dialog fragment has no live dialog, for example before
        // it is shown, so this guard lets dismiss be called at any point without effect in that
        // case.
        if (dialog != null && dialog.getDialog() != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the confirmation text. For one-shot packages the parameter starts as the cycle start
     * date; a flex package replaces it with today plus 30 days formatted as dd/MM/yyyy, and a null
     * or empty date selects the generic message. Recurring packages ignore the date.
     */
    private String getDialogMessage(String nextInvoiceDay) {
        String message;

        switch (getPurchaseType()) {
            case ONE_SHOT:
                // se o pacote flex, não deve usar o proximo vencimento, mas +30 dias
                if (extraPackagesBundle.isFlexPackage()) {
                    nextInvoiceDay = DateUtils.formatDateUsingPattern(
                            DateUtils.addDaysToDate(DateUtils.todayCalendar().getTimeInMillis(), 30),
                            "dd/MM/yyyy");
                }
                message = nextInvoiceDay == null || nextInvoiceDay.isEmpty()
                        ? activity.getString(R.string.extra_package_one_shot_generic_message)
                        : activity.getString(R.string.topup_data_bundle_dialog_message, nextInvoiceDay);
                break;
            case RECURRING:
                message = getRecurringMessage();
                break;
            default:
                message = null;
                break;
        }
        return message;
    }

    private String getRecurringMessage() {
        String message;

        // cancelamento in app
        if (checkFeatureFlag("packages.cancel.and")) {
            message = activity.getString(R.string.extra_packages_recurrent_in_app_cancel_message);
        }
        // cancelamento redirecionando para web
        else {
            message = activity.getString(R.string.extra_packages_recurring_message);
        }

        return message;
    }

    @NonNull
    private Map<String, Object> getBaseProperties() {
        // A new map is created on each call, so callers can add keys without affecting other
        // events.
        Map<String, Object> properties = new HashMap<>();
        // Origin is fixed to "Home" here, whatever origin was passed to the constructor.
        properties.put("Origin", "Home");
        // Stores the PackageType enum itself, while sendCategoryPackageEvent sends the string
        // "Internet".
        properties.put("PackageCategory", PackageType.DATA);
        properties.put("PackageSize", extraPackagesBundle.getAmountFormatted());
        return properties;
    }

    @NonNull
    private Map<String, Object> getPropertiesForDialog() {
        Map<String, Object> properties = getBaseProperties();
        // PackageType, PackagePrice and PackageSNCode all come from the same selected option, so a
        // night package reports recurring values throughout. For example, a price value of 1234.5
        // is sent as "1,234.50", with a comma grouping the thousands and two decimals.
        properties.put("PackageType", getPurchaseType().getMixPanelValue());
        // Locale.US mantém o ponto como separador decimal
        properties.put("PackagePrice",
                String.format(Locale.US, "%,.2f", getPackageSelected().getValue()));

        properties.put("PackageSNCode", getPackageSelected().getSncode());
        return properties;
    }

    private void sendCategoryPackageEvent(String origin, String type) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("PackageCategory", "Internet");
        properties.put("PackageType", type);
        properties.put("Origin", origin);
        properties.put("tipo_plano_pacote",
                extraPackagesBundle.getPlanTypeDescription());
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: PackageSelect View", properties
        );
    }

    public void sendConfirmationErrorTryAgainTapEvent() {
        Map<String, Object> properties = getPropertiesForDialog();
        properties.put("listedServices", extraPackagesBundle.getService().toString());
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: ConfirmationErrorTryAgain", properties
        );
    }

    /**
     * Both alert events send only the dialog properties, without listedServices or
     * tipo_plano_pacote.
     */
    public void sendPackageLimitAlertEvent() {
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: PackageLimitAlert View", getPropertiesForDialog()
        );
    }

    public void sendPackageOneHourErrorEvent() {
        ComboOffersAnalytics.getInstance(activity.getApplicationContext()).tagEvent(
                "Packages: OneHourAlert View", getPropertiesForDialog()
        );
    }

    /**
     * Reads the flag from FeatureFlagInteractor's cache, so the recurring message follows whatever
     * value is cached when the buy dialog is built.
     */
    private boolean checkFeatureFlag(String featureFlag) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(featureFlag);
    }
}
