/*
 * Connects the attendance module's callbacks to the app. Tracking events go unchanged to the
 * default analytics tracker, and the end of the attendance flow opens the FAQ screen with the
 * MY_ATTENDANCE origin, using the context kept from construction.
 */
package br.com.torlalin.cleanversion.reactnative.attendance;

import android.content.Context;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.HelpInteractor;
import br.com.torlalin.nextelattendance.nextelattendancehelpers.NextelattendanceCallbacks;

import java.util.HashMap;

public class AttendanceCallbacks implements NextelattendanceCallbacks {

    private Context context;

    public AttendanceCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public void invokeMixPanelTrack(String eventName, HashMap properties) {
        AnalyticsAPI.getDefaultTracker()
                .tagEventWithProperties(eventName, properties);

    }

    @Override
    public void onFinishedAttendanceFlow(){

        HelpInteractor.showFAQ(context, Origin.MY_ATTENDANCE);

    }
}
