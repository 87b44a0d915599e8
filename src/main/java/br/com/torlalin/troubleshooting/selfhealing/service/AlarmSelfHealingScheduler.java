/*
 * Scheduler for devices below API 21. It fires SelfHealingBroadcastReceiver through AlarmManager,
 * first one hour from now and then about every hour after that. Scheduling and cancelling both
 * build the same broadcast PendingIntent, so a cancel matches the alarm that was set.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmSelfHealingScheduler extends br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler {
	@Override
	void scheduleInternallyAlarm(Context appContext) {
		Intent alarmIntent = new Intent(appContext, br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBroadcastReceiver.class);
		PendingIntent pi = getPendingIntent(alarmIntent, appContext);

		// Current time plus INTERVAL_TO_TRIGGER_ALARM (3,600,000 ms), so the first run comes one
		// hour later.
		long timeService = System.currentTimeMillis() + INTERVAL_TO_TRIGGER_ALARM; // to set first execution in 1 hour
		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			// Any earlier alarm for this PendingIntent is cleared first, so repeated scheduling
			// leaves one repeating alarm. RTC_WAKEUP wakes the device when it fires.
			alarmManager.cancel(pi);
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeService, INTERVAL_TO_TRIGGER_ALARM, pi);
		}
	}

	@Override
	void cancelInternallyAlarm(Context appContext) {
		Intent alarmIntent = new Intent(appContext, br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBroadcastReceiver.class);
		PendingIntent pi = getPendingIntent(alarmIntent, appContext);

		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			alarmManager.cancel(pi);
		}
	}

	private PendingIntent getPendingIntent(Intent intent, Context context) {
		// Request code 0 and the same receiver intent give a matching PendingIntent each time.
		// FLAG_UPDATE_CURRENT keeps one instance alive instead of creating a new one.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
