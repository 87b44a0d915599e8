/*
 * Holds the event names and the one property key for the billing-address change flow. It sends one
 * event per call through the shared Analytics builder. The short overload sends an event with no
 * property. The long overload can attach a single key/value pair before building.
 */
package br.com.torlalin.cleanversion.address.analytics;

import android.content.Context;

import br.com.torlalin.cleanversion.base.Analytics;

public abstract class AddressAnalytics {

    /* Properties Keys */
    public static final String PROPERTY_POST_CODE = "postCode";

    /* Events */
    public static final String EVENT_CHANGE_BILLING_ADDRESS_ERROR_SCREEN = "ChangeBillingAddress: ErrorScreen View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_LOADING_SCREEN = "ChangeBillingAddress: LoadingScreen View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_POST_CODE_NOT_FOUND_SCREEN = "ChangeBillingAddress: PostCodeNotFound View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_POST_CODE_ADDRESSES_SCREEN = "ChangeBillingAddress: PostCodeAddresses View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_PERMISSION_DENIED_SCREEN = "ChangeBillingAddress: PermissionDenied View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_SUCCESS_SCREEN = "ChangeBillingAddress: SuccessScreen View";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_SYSTEM_ERROR_SCREEN = "ChangeBillingAddress: SystemErrorScreen View";

    public static final String EVENT_CHANGE_BILLING_ADDRESS_INSERT_POST_CODE_EDIT = "ChangeBillingAddress: InsertPostCode Edit";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_CHOOSE_POST_CODE_ADDRESS_BUTTON_TAP = "ChangeBillingAddress: ChoosePostCodeAddress Tap";
    public static final String EVENT_CHANGE_BILLING_ADDRESS_COMPLETE_ADDRESS_EDIT = "ChangeBillingAddress: CompleteAddress Edit";

    /**
     * Passes null key and value, so the property branch in the four-argument overload is skipped.
     */
    public static void sendAnalytics(Context context, String trackScreen) {
        sendAnalytics(context, trackScreen, null, null);
    }

    public static void sendAnalytics(Context context, String trackScreen, String propertyKey, String propertyValue) {
        // A null event name makes the call a silent no-op, so nothing is built.
        if (trackScreen == null) {
            return;
        }

        Analytics.Build analyticsBuild = new Analytics.Build();

        // Only the value is checked, so a non-null value paired with a null key is still passed to
        // putProperty.
        if (propertyValue != null) {
            analyticsBuild.putProperty(propertyKey, propertyValue);
        }
        // A new builder is made on each call, so properties from one event never carry into the
        // next.
        analyticsBuild.trackEvent(trackScreen).build(context);
    }

}
