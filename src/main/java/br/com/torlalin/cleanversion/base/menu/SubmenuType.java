/*
 * Drawer sub-item types, each holding a title string resource and an optional analytics suffix.
 * getEventName prefixes the suffix with "SubMenuOption", so COVERAGE gives
 * "SubMenuOptionCoverageInfo". It returns null when no suffix was given, and MenuPresenter then
 * sends no tap event.
 */
package br.com.torlalin.cleanversion.base.menu;

import androidx.annotation.StringRes;

import br.com.torlalin.cleanversion.R;

public enum SubmenuType {

    DIGITAL_INVOICE(R.string.menu_subitem_digital_invoice),
    SECOND_COPY_DIGITAL_INVOICE(R.string.menu_subitem_second_copy_digital_invoice),
    EMAIL_INVOICE(R.string.menu_subitem_invoice_by_email),
    PAYMENT_METHOD(R.string.menu_subitem_change_payment_method),
    DUE_DATE(R.string.menu_subitem_change_due_date),
    NEGOTIATED_BILL(R.string.menu_subitem_negotiated_bill),
    EXTRA_PACKAGE(R.string.home_packages_data, "Packages"),
    EXTRA_INTERNET(R.string.home_internet),
    CREDITS(R.string.menu_subitem_credits, "Recharge"),
    CHANGE_PLAN(R.string.menu_subitem_plan_exchange, "ChangePlan"),
    COVERAGE(R.string.menu_subitem_coverage, "CoverageInfo"),
    STORES(R.string.menu_subitem_stores, "StoresInfo"),
    BUY_PACKAGES(R.string.menu_subitem_buy_packages),
    MY_PROTOCOLS(R.string.menu_subitem_my_protocols),
    PACKAGES_ACTIVE(R.string.menu_subitem_active_packages),
    TROUBLESHOOTING(R.string.menu_subitem_troubleshooting),
    TOP_QUESTIONS(R.string.menu_subitem_faq),
    MY_ATTENDANCES(R.string.menu_subitem_my_attendances),
    POINTS_SERVICE(R.string.menu_subitem_points_service, "PointsService"),
    BILL_CONTESTATIONS(R.string.menu_subitem_bill_contestations),
    HOME_DATA_CONSUMPTION(R.string.menu_subitem_data_consumption),
    SALES(R.string.menu_item_title_sales),
    ROAMING(R.string.activity_roaming_label);

    private static final String EVENT_PREFIX = "SubMenuOption";
    private String eventName;

    @StringRes
    private int titleRes = R.string.empty;

    SubmenuType() {
    }

    SubmenuType(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    SubmenuType(@StringRes int titleRes, String eventName) {
        this.eventName = eventName;
        this.titleRes = titleRes;
    }

    SubmenuType(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns null for constants built with a title only, such as DIGITAL_INVOICE or ROAMING.
     */
    public String getEventName() {
        if (eventName == null) return null;
        return EVENT_PREFIX.concat(eventName);
    }

    /**
     * A string resource id, so callers must resolve it through a Context before showing it.
     */
    public int getTitleRes() {
        return titleRes;
    }
}
