/*
 * Static entry points that decide which extra-packages screen to open. They check cached feature
 * flags and put the origin and package type into the intent. Data purchases all go through
 * showBuyDataPackages, which first needs extraPackagesIsActive and then chooses between the combo
 * offers screen and ExtraPackagesActivity. Other package types skip both checks and open
 * ExtraPackagesActivity directly.
 */
package br.com.torlalin.cleanversion.extrapackages.interactor;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActivity;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

public class ExtraPackagesInteractor {
    /**
     * Only the item type is read; both cases use the MENU origin, and any other type opens
     * nothing.
     */
    public static void select(Activity context, int position, DrawerMenuSubItem item) {
        switch (item.getType()) {
            case BUY_PACKAGES:
                ExtraPackagesInteractor.showBuyPackages(context, Origin.MENU.getValue());
                break;
            case PACKAGES_ACTIVE:
                ExtraPackagesInteractor.showActivePackagesScreen(context, Origin.MENU.getValue());
        }
    }

    /**
     * Always goes to the data flow, with no package type to choose from.
     */
    public static void showBuyPackages(Activity activity, String origin) {
        showBuyDataPackages(activity, origin);
    }

    public static boolean isPackageDDD() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("packages.ddd.and");
    }
    /**
     * True when either the recurring or the one-shot data flag is on.
     */
    public static boolean isPackageData() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("packages.data.recurring.and")
                || FeatureFlagInteractor.getInstance().getCachedFlag("packages.data.oneshot.and");
    }
    public static boolean isPackageVoice() {
        return FeatureFlagInteractor.getInstance().getCachedFlag("packages.voice.and");
    }

    /**
     * When the gate is off, this returns without opening anything and without telling the caller.
     */
    public static void showBuyDataPackages(Activity activity, String origin) {
        if (!extraPackagesIsActive()) {
            return;
        }

        // When the combo offers flag is on, that screen takes precedence over the plain data
        // package screen.
        if (checkFeatureFlag("combo.offers")) {
            showComboOffersScreen(activity, origin);
        } else {
            callBuyPackages(activity, PackageType.DATA, origin);
        }
    }

    /**
     * Only DATA goes through the activity gate and the combo check; for example VOICE opens
     * ExtraPackagesActivity even when extraPackagesIsActive is false.
     */
    public static void showBuyPackagesByType(Activity activity, PackageType packageType, String origin) {
        if (PackageType.DATA.equals(packageType)) {
            ExtraPackagesInteractor.showBuyDataPackages(activity, origin);
        } else {
            callBuyPackages(activity, packageType, origin);
        }
    }

    /**
     * Opens combo offers with the throttling extras and checks no feature flags; a null activity
     * opens nothing.
     */
    public static void showBuyPackagesWithThrottlingWarning(Activity activity, String origin, Float legacyDataConsumption) {
        if (activity != null) {
            Intent buyPackageIntent = new Intent(activity, ComboOffersActivity.class);
            buyPackageIntent.putExtra("PARAMS_ORIGIN", origin);
            buyPackageIntent.putExtra("data_consumed", legacyDataConsumption);
            buyPackageIntent.putExtra("show_throttling", true);
            activity.startActivity(buyPackageIntent);
        }
    }

    private static void showComboOffersScreen(Activity activity, String origin) {
        if (activity != null) {
            Intent intent = new Intent(activity, ComboOffersActivity.class);
            intent.putExtra("PARAMS_ORIGIN", origin);
            activity.startActivity(intent);
        }
    }

    private static void callBuyPackages(Activity context, PackageType packageType, String origin) {
        Intent intent = new Intent(context, ExtraPackagesActivity.class);
        intent.putExtra("extra_origin", origin);
        intent.putExtra("package_type", packageType);
        context.startActivity(intent);
    }

    /**
     * Uses the same two-flag gate as the data buy flow.
     */
    public static void showActivePackagesScreen(Activity activity, String origin) {
        if (extraPackagesIsActive()){
            Intent packagesActive = new Intent(activity, ExtraPackagesActiveActivity.class);
            packagesActive.putExtra("extra_origin", origin);
            activity.startActivity(packagesActive);
        }
    }

    /**
     * Both flags are needed; because of short-circuit evaluation, the checkers variant is not
     * queried when the first flag is off.
     */
    private static boolean extraPackagesIsActive() {
        return ExtraPackagesInteractor.checkFeatureFlag("packages.cancel.and")
                && ExtraPackagesInteractor.isActiveWithCheckers("active.extra.packages.local");
    }

    private static boolean isActiveWithCheckers(String ffExtraPackagesActive) {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(ffExtraPackagesActive);
    }

    public static boolean checkFeatureFlag(String featureFlag) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(featureFlag);
    }

    /**
     * True when any category flag is on; it does not include the extraPackagesIsActive gate.
     */
    public static boolean areExtraPackagesEnabled() {
        return ExtraPackagesInteractor.isPackageData() ||
               ExtraPackagesInteractor.isPackageVoice() ||
               ExtraPackagesInteractor.isPackageDDD();
    }
}
