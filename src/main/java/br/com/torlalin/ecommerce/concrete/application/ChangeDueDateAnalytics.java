/*
 * Holds the event names and property keys for reporting the due-date change flow, and exposes one
 * lazily created BaseAnalytics subclass instance that always reports tracking as enabled. Callers
 * obtain the instance through getInstance and use the constants below as event and property names.
 */
package br.com.torlalin.ecommerce.concrete.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talleno.android.analytics.BaseAnalytics;

public class ChangeDueDateAnalytics extends BaseAnalytics {

    /**
     * Event names, one for each screen view, button tap or dialog in the due-date change flow.
     */
    public static final String CHANGE_DUE_DATE_HOME_SCREEN_VIEW = "ChangeDueDate: HomeScreen View";
    public static final String CHANGE_DUE_DATE_SHOW_DETAILS_BUTTON_TAP = "ChangeDueDate: ShowDetailsButton Tap";
    public static final String CHANGE_DUE_DATE_DETAILS_SCREEN_VIEW = "ChangeDueDate: DetailsScreen View";
    public static final String CHANGE_DUE_DATE_UNABLED_CHANGE_SCREEN_VIEW = "ChangeDueDate: UnabledChangeScreen View";
    public static final String CHANGE_DUE_DATE_SUCCESS_SCREEN_VIEW = "ChangeDueDate: SuccessScreen View";
    public static final String CHANGE_DUE_DATE_BACK_HOME_SCREEN_BUTON_TAP = "ChangeDueDate: BackHomeScreenButton Tap";
    public static final String CHANGE_DUE_DATE_GENERIC_ERROR_DIALOG_VIEW = "ChangeDueDate: GenericErrorDialog View";


    /**
     * Property keys meant to accompany the events; nothing in this class ties a key to a
     * particular event.
     */
    public static final String PROPERTY_CURRENT_DUE_DATE = "currentDueDate";
    public static final String PROPERTY_NEW_DUE_DATE = "newDueDate";
    public static final String PROPERTY_DUE_DATE_CHANGE = "dueDateChange";
    public static final String PROPERTY_LAST_DUE_DATE_CHANGE = "lastDueDateChange";
    public static final String PROPERTY_NEXT_DUE_DATE_AVAILABILITY = "nextDueDateAvailability";
    public static final String PROPERTY_CURRENT_CYCLE_ID = "currentCycleID";
    public static final String PROPERTY_NEW_CYCLE_ID = "newCycleID";

    /**
     * Shared by all callers; it is created on the first getInstance call and is never reset.
     */
    private static ChangeDueDateAnalytics INSTANCE;

    private ChangeDueDateAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored
     * once INSTANCE exists.
     */
    public static ChangeDueDateAnalytics getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new ChangeDueDateAnalytics(context);
        }
        return INSTANCE;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
