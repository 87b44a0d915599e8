/*
 * Event name strings for analytics. The text before the colon names the area, and the trailing
 * View or Tap marks a screen shown or a button pressed. The values are the strings recorded, so
 * changing one changes what gets tracked.
 */
package br.com.torlalin.cleanversion.analytics.mixpanel;

public class Events {

    /**
     * Screens in the package purchase flow: choosing a category and type, picking a package,
     * confirming, and the success, error, one-hour and limit alerts.
     */
    public static final String EVENT_SELECT_PACKAGE_TYPE = "Packages: PackageCategory View";
    public static final String EVENT_PICK_TYPE = "Packages: TypeSelect View";
    public static final String EVENT_PACKAGES = "Packages: PackageSelect View";
    public static final String EVENT_PACKAGE_CONFIRMATION = "Packages: Confirmation View";
    public static final String EVENT_PACKAGE_CONFIRMATION_ERROR = "Packages: ConfirmationError View";
    public static final String EVENT_PACKAGE_SUCCESS = "Packages: Success View";
    public static final String EVENT_PACKAGE_ONE_HOUR_ERROR = "Packages: OneHourAlert View";
    public static final String EVENT_PACKAGE_LIMIT_ALERT = "Packages: PackageLimitAlert View";
    /**
     * Screens listing active packages, and the popups for confirming a cancel and for its success
     * or error.
     */
    public static final String EVENT_ACTIVE_PACKAGES = "Packages: ActivePackages View";
    public static final String EVENT_PACKAGE_CANCEL_ERROR = "Packages: CancelErrorPopup View";
    public static final String EVENT_PACKAGE_CANCEL_SUCCESS = "Packages: CancelSuccessPopup View";
    public static final String EVENT_PACKAGE_CANCEL_CONFIRMATION = "Packages: CancelConfirmationPopup View";
    /**
     * Billing home screen view.
     */
    public static final String EVENT_BILLING_HOME_SCREEN = "Billing: BillHomeScreen View";

    /**
     * Disclaimer screen shown in the extra-packages throttling area.
     */
    public static final String EXTRA_PACKAGES_THROTTLING_DISCLAIMER_EXTRA_PACKAGES_VIEW ="ExtraPackagesThrottling: DisclaimerExtraPackages View";
    /**
     * Taps on billing cards and the barcode button, plus the barcode popup view.
     */
    public static final String EVENT_OVER_USAGE_DETAILS_BUTTON = "Billing: OverusagecardDetailsButton Tap";
    public static final String EVENT_PLANNED_CARD_DETAILS_BUTTON = "Billing: PlannedcardDetailsButton Tap";
    public static final String EVENT_BARCODE_BUTTON = "Billing: BarcodeButton Tap";
    public static final String EVENT_BARCODE_POPUP = "Billing: BarcodePopup View";

    /**
     * Views and taps in the flow where a customer gives a reason about the second bill by email:
     * the popup dialog, the reason index, the send-message, register-email, credit-card and
     * check-email buttons, and the success screens.
     */
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_POPUP_DIALOG_VIEW = "Billing: SecondBillEmailCustomerReasonPopUpDialog View";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_INDEX_VIEW = "Billing: SecondBillEmailCustomerReasonIndex View";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_SEND_MESSAGE_BUTTON = "Billing: SecondBillEmailCustomerReasonSendMessageButton Tap";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_REGISTER_EMAIL_BUTTON_TAP = "Billing: SecondBillEmailCustomerReasonRegisterEmailButton Tap";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_CREDIT_CARD_PAYMENT_BUTTON_TAP = "Billing: SecondBillEmailCustomerReasonCreditCardPaymentButton Tap";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_CHECK_EMAIL_BUTTON_TAP = "Billing: SecondBillEmailCustomerReasonCheckEmailButton Tap";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_SET_MESSAGE_SUCCESS_VIEW = "Billing: SecondBillEmailCustomerReasonSentMessageSuccess View";
    public static final String EVENT_SECOND_BILL_EMAIL_CUSTOMER_REASON_SUCCESS_VIEW = "Billing: SecondBillEmailCustomerReasonSuccess View";

    //Inner Apps
    public static final String EVENT_TAP_ACCEPT_PROMOTION_INFO = "MyProfile: PromotionInformationAccept Tap";
}
