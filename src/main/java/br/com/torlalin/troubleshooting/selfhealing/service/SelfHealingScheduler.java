/*
 * Chooses the scheduler for the platform and combines timer setup with the self-healing
 * preference. scheduleAlarm books the next hourly run and marks self-healing enabled, but only
 * when the feature flag is on. cancelSchedules always removes the timer and marks it disabled. A
 * cancel followed by a schedule therefore leaves the preference disabled whenever the flag is off.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;

public abstract class SelfHealingScheduler {

	/**
	 * 60 × 60 × 1000 = 3,600,000 ms. Used as the alarm's first delay and repeat interval, and as
	 * the job's deadline.
	 */
	static final long INTERVAL_TO_TRIGGER_ALARM = 60 * 60 * 1000; // one hour

	@NonNull
	private static SelfHealingScheduler getInstance() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return new JobSelfHealingScheduler();
		} else {
			return new AlarmSelfHealingScheduler();
		}
	}

	private void schedule() {
		Context appContext = TroubleshootingContext.getAppContext();
		if (new SelfHealingManager().featureFlagEnabled()) {
			scheduleInternallyAlarm(appContext);
			enableSelfHealingPreferences();
		}
	}

	public static void scheduleAlarm() {
		getInstance().schedule();
	}

	/**
	 * Starts the background check at once, without a timer or the feature-flag check.
	 */
	public static void runService() {
		Context appContext = TroubleshootingContext.getAppContext();
		Intent selfHealingIntent = new Intent(appContext, SelfHealingBackgroundService.class);
		appContext.startService(selfHealingIntent);
	}

	public static void cancelSchedules() {
		getInstance().cancel();
	}

	private void cancel() {
		Context appContext = TroubleshootingContext.getAppContext();
		cancelInternallyAlarm(appContext);
		disableSelfHealingPreferences();
	}

	private void enableSelfHealingPreferences() {
		new SelfHealingManager().enableSelfHealing();
	}

	private void disableSelfHealingPreferences() {
		new SelfHealingManager().disableSelfHealing();
	}

	abstract void scheduleInternallyAlarm(Context appContext);

	abstract void cancelInternallyAlarm(Context appContext);
}
