/*
 * Analytics tracker for the data usage screens, holding the event names they tag and a lazily
 * built shared instance.
 */
package br.com.torlalin.cleanversion.datausage.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class DataUsageAnalytics extends BaseAnalytics {
    public static final String EVENT_MENU_SUBMENU_OPTION_DATA_CONSUMPTION_TAP = "Menu: SubMenuOptionDataConsumption Tap";
    public static final String EVENT_HOME_PLAN_CONSUMPTION_CARD_MORE_INFO = "Home: PlanConsumptionCardMoreInfo Tap";
    public static final String EVENT_CONSUMPTION_DATA_CONSUMPTION_SCREEN_VIEW = "Consumption: DetailedConsumptionInternetScreen View";
    public static final String EVENT_CONSUMPTION_DATA_CONSUMPTION_DEVICE_INFO = "Consumption: DataConsumptionDeviceInfo Tap";

    /**
     * Built by the first getInstance call with that call's context; later calls return it and
     * ignore their argument.
     */
    private static DataUsageAnalytics instance;

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    public DataUsageAnalytics(@NonNull Context context) {
        super(context);
    }

    public static DataUsageAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new DataUsageAnalytics(context);

        return instance;
    }
}
