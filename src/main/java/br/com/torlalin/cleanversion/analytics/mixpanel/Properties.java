/*
 * Property-name keys attached to tracked events, kept as string constants grouped by the package,
 * billing and profile data they describe.
 */
package br.com.torlalin.cleanversion.analytics.mixpanel;

public class Properties {

    public static final String ORIGIN = "Origin";
    
    /**
     * Keys describing a chosen package: its code, category, price, type and size.
     */
    public static final String PACKAGE_SN_CODE = "PackageSNCode";
    public static final String PACKAGE_CATEGORY = "PackageCategory";
    public static final String PACKAGE_PRICE = "PackagePrice";
    public static final String PACKAGE_TYPE = "PackageType";
    public static final String PACKAGE_SIZE = "PackageSize";

    /**
     * This key is Portuguese snake case, while its neighbours are Pascal or camel case, so each
     * must be matched exactly.
     */
    public static final String TYPE_PLAN_PACKAGE = "tipo_plano_pacote";
    public static final String ERROR = "Error";
    public static final String INTERNET = "Internet";

    /**
     * Billing screen keys for bill status, value and due date, rows, cards, services, automatic
     * debit and the cycle start and end.
     */
    public static final String BILL_STATUS = "billStatus";
    public static final String BILL_VALUE = "billValue";
    public static final String BILL_DUE_DATE = "billDueDate";
    public static final String ROWS_VALUE = "rowsValue";
    public static final String ROWS_DESCRIPTION = "rowsDescription";
    public static final String CARDS_VALUE = "cardsValue";
    public static final String CARD_VALUE = "cardValue";
    public static final String ADDITIONAL_CARD = "additionalCard";
    public static final String PLANNED_CARD = "plannedCard";
    public static final String OVER_USAGE_CARD = "overUsageCard";
    public static final String LISTED_CARDS = "listedCards";
    public static final String LISTED_SERVICES = "listedServices";
    public static final String PACKEAGE_SERVICE = "Service";
    public static final String AUTOMATIC_DEBIT_ENABLED = "automaticDebitEnabled";
    public static final String CYCLE_START = "cycleStart";
    public static final String CYCLE_END = "cycleEnd";
    public static final String PROFILE_PROMOTION_OPTIN = "profilePromotionOptin";

    /**
     * Keys for the reason a user selected and for the plan's services.
     */
    public static final String SELECTED_REASON = "selectedReason";
    public static final String PLAN_SERVICES = "PlanServices";
}
