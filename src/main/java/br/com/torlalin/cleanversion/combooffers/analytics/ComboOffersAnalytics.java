/*
 * Holds the event names used on the package-offer screens and gives out one shared tracker that
 * sends them through BaseAnalytics. Callers such as SelectCategoryEvent pass one of these names,
 * with a property map, to the inherited tagEvent.
 */
package br.com.torlalin.cleanversion.combooffers.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class ComboOffersAnalytics extends BaseAnalytics {

    public static final String EVENT_PACKAGE_CONFIRMATION = "Packages: Confirmation View";
    public static final String EVENT_PACKAGE_CONFIRMATION_ERROR = "Packages: ConfirmationError View";
    public static final String EVENT_PACKAGE_CONFIRMATION_ERROR_TRY_AGAIN_TAP = "Packages: ConfirmationErrorTryAgain";
    public static final String EVENT_PACKAGE_DISCLAIME_SERVICE = "Packages: DisclaimerService View";
    public static final String EVENT_PACKAGE_LIMIT_ALERT = "Packages: PackageLimitAlert View";
    public static final String EVENT_PACKAGE_ONE_HOUR_ERROR = "Packages: OneHourAlert View";
    public static final String EVENT_PACKAGE_SELECTE = "Packages: PackageSelect View";
    public static final String EVENT_PACKAGE_SUCCESS = "Packages: Success View";
    public static final String EVENT_SELECT_CATEGORY = "Packages: PackageCategory View";
    /**
     * Shared tracker built on the first getInstance call and kept for the life of the process.
     */
    private static ComboOffersAnalytics instance;

    public ComboOffersAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Only the first call's context is used; later calls return the stored instance and ignore
     * their argument.
     */
    public static ComboOffersAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new ComboOffersAnalytics(context);
        }
        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
