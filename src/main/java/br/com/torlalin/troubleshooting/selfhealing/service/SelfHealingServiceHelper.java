/*
 * Runs the shared connectivity check for both the started service and the job service, and acts on
 * its result. onServiceStarted clears any self-healing notification. If the feature is available,
 * it runs a ConnectionHelper task that reports connected, disconnected or limited. A good
 * connection reschedules the next check. A bad one hands off to ConnectionChecker, or opens the
 * no-connection screen for a logged-out user. onErrorDetected, reached through the services' error
 * callback, reschedules and posts the notification.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.content.Context;
import android.os.AsyncTask;

import br.com.torlalin.troubleshooting.TroubleshootingContext;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.NoConnectionActivity;
import br.com.torlalin.troubleshooting.helpers.ConnectionCheckerCallback;
import br.com.torlalin.troubleshooting.helpers.ConnectionHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;
import br.com.torlalin.troubleshooting.selfhealing.ConnectionChecker;
import br.com.torlalin.troubleshooting.selfhealing.NotificationSelfHealingManager;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;

public class SelfHealingServiceHelper {

	/**
	 * Created once per started check, with the calling service as its callback.
	 */
	private ConnectionChecker connectionChecker;
	/**
	 * The running task. It is set to null by cancelTask, so a second cancel does nothing.
	 */
	private ConnectionHelper connectionHelper;

	private void createNotification() {
		Context appContext = TroubleshootingContext.getAppContext();
		new NotificationSelfHealingManager(appContext).createNotification();
		logCreateNotificationEvent(appContext);
	}

	private void logCreateNotificationEvent(final Context ctx) {
		SelfHealingAnalytics.getInstance(ctx).tagEvent("SelfHealing: Push View");
	}

	private void cancelNotification(final Context applicationContext) {
		new NotificationSelfHealingManager(applicationContext).cancelNotification();
	}

	void onServiceStarted(final Context applicationContext, ConnectionCheckerCallback callback) {
		// An older notification is removed at the start of every run, before the feature check.
		cancelNotification(applicationContext);

		if (TroubleshootingSharedPref.load().isSelfHealingFeatureAvailableForCurrentUser()) {
			connectionChecker = new ConnectionChecker(callback);
			// executeOnExecutor returns the task itself, so the cast stores the same
			// ConnectionHelper instance. The thread pool lets it run in parallel with other
			// AsyncTasks.
			connectionHelper = (ConnectionHelper) new ConnectionHelper(new ConnectionHelper.StateOfConnectionListener() {
				@Override
				public void connected() {
					// Cancelling first clears any pending timer, so the next check starts a fresh
					// one-hour window.
					SelfHealingScheduler.cancelSchedules();
					SelfHealingScheduler.scheduleAlarm();
					cancelTask();
				}

				@Override
				public void disconnected() {
					// Logged-out users get the no-connection screen directly; only logged-in users
					// go through the ConnectionChecker analysis.
					if (!InjectIfUserIsLogged.init().isUserLogged()) {
						NoConnectionActivity.start();
					} else if (connectionChecker != null) {
						connectionChecker.analyse();
					}
					cancelTask();
				}

				@Override
				public void connectionLimited() {
					if (connectionChecker != null) {
						connectionChecker.analyse();
					}
					cancelTask();
				}
			}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private void cancelTask() {
		if (connectionHelper != null) {
			connectionHelper.cancel(true);
			connectionHelper = null;
		}
	}

	public void onErrorDetected() {
		// Notifies only when both the self-healing feature and its notification feature are
		// available for the current user. Otherwise nothing is rescheduled here.
		boolean shouldNotify = TroubleshootingSharedPref.load().isSelfHealingFeatureAvailableForCurrentUser() && TroubleshootingSharedPref.load().isSelfHealingNotificationFeatureAvailableForCurrentUser();

		if (shouldNotify) {
			// Restarts the hourly schedule before showing the notification, which also logs the
			// push-view event.
			SelfHealingScheduler.cancelSchedules();
			SelfHealingScheduler.scheduleAlarm();
			createNotification();
		}
	}
}
