/*
 * Started service used by the alarm path, and also by SelfHealingScheduler.runService. Each start
 * hands control to SelfHealingServiceHelper to check connectivity. If a connection error is later
 * reported to it, it asks the helper to notify the user and reschedule.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import br.com.torlalin.troubleshooting.helpers.ConnectionCheckerCallback;

public class SelfHealingBackgroundService extends Service implements ConnectionCheckerCallback {
	public static final String SELF_HEALING_ACTION = "SelfHealingBackgroundService";
	private br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper helper = new br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper();

	@Override
	public void onCreate() {
		super.onCreate();
		if (helper == null) helper = new br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		helper.onServiceStarted(getApplicationContext(), this);
		// The service stops right after starting the check. START_NOT_STICKY means the system does
		// not recreate it if it is killed.
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public void onConnectionErrorDetected(int errorType) {
		helper.onErrorDetected();
		// Raises the notification and reschedules through the helper, then stops the service.
		stopSelf();
	}
}
