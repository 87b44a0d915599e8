/*
 * Callbacks that the host app implements to learn when the attendance flow ends and to receive
 * tracking events.
 */
package br.com.torlalin.nextelattendance.nextelattendancehelpers;

import java.util.HashMap;

public interface NextelattendanceCallbacks {
    void onFinishedAttendanceFlow();
    void invokeMixPanelTrack(String eventName, HashMap properties);
}
