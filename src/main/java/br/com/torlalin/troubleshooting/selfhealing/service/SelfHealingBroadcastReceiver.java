/*
 * Alarm target on the AlarmManager path. It reads whether self-healing is available for the
 * current user, holds a partial wake lock, and starts SelfHealingBackgroundService 30 seconds
 * later if the feature was available.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

public class SelfHealingBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Read once at receive time. A change during the 30-second delay is not seen.
		boolean enabled = TroubleshootingSharedPref.load(context).isSelfHealingFeatureAvailableForCurrentUser();

		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (powerManager != null) {
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, SelfHealingBroadcastReceiver.class.getSimpleName());
			// A 60-second timeout keeps the CPU awake past the 30-second delay, and the lock is
			// released automatically afterwards.
			wakeLock.acquire(60000);
		}

		// onReceive runs on the main thread, so this Handler posts to the main looper.
		final Handler handler = new Handler();
		final long THIRTY_SECONDS = 30000;
		handler.postDelayed(() -> {
			if (enabled) {
				Intent selfHealingIntent = new Intent(context, SelfHealingBackgroundService.class);
				selfHealingIntent.setAction(SelfHealingBackgroundService.SELF_HEALING_ACTION);
				context.startService(selfHealingIntent);
			}
		}, THIRTY_SECONDS);
	}
}
