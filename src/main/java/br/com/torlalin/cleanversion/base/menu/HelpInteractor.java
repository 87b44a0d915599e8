/*
 * Starts help flows: FAQ, attendances and troubleshooting. select maps a drawer sub-item's type to
 * one of these with origin MENU. The public show methods let other callers pass their own origin.
 */
package br.com.torlalin.cleanversion.base.menu;

import android.app.Activity;
import android.content.Context;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEventTracker;
import br.com.torlalin.cleanversion.faq.FAQWebviewActivity;
import br.com.torlalin.cleanversion.faq.FaqAnalyticsEventFactory;
import br.com.torlalin.cleanversion.reactnative.attendance.AttendanceHelper;
import br.com.torlalin.cleanversion.troubleshooting.TroubleShootingInteractor;

public class HelpInteractor {

    public static void select(Activity activity, int position, DrawerMenuSubItem item) {
        // A type other than the three listed does nothing.
        switch (item.getType()) {
            case TOP_QUESTIONS:
                showFAQ(activity, Origin.MENU);
                break;
            case MY_ATTENDANCES:
                showAttendances(activity, Origin.MENU);
                break;
            case TROUBLESHOOTING:
                showTroubleShooting(Origin.MENU);
                break;
        }
    }

    public static void showFAQ(Context context, Origin origin) {
        showFAQ(context, null, origin);
    }

    public static void showFAQ(Context context, String link, Origin origin) {
        // The FAQ view event is tracked before the screen starts, with a new tracker for each
        // call.
        AnalyticsEventTracker tracker = new AnalyticsEventTracker();
        tracker.track(FaqAnalyticsEventFactory.createFaqViewEvent(origin));
        FAQWebviewActivity.startFromLink(context, link);
    }

    public static void showAttendances(Context context, Origin origin) {
        new AttendanceHelper().startAttendanceFlow(context, origin);
    }

    /**
     * Needs no context; only the origin is forwarded.
     */
    public static void showTroubleShooting(Origin origin) {
        TroubleShootingInteractor.openTroubleShootingAndRun(origin);
    }

}
