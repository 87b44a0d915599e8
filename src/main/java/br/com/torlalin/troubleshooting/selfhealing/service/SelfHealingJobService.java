/*
 * JobScheduler entry point for API 21 and up. It starts the shared connectivity check in
 * SelfHealingServiceHelper and passes itself in as the error callback. The error callback notifies
 * the user and reschedules.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import br.com.torlalin.troubleshooting.helpers.ConnectionCheckerCallback;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SelfHealingJobService extends JobService implements ConnectionCheckerCallback {

	private br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper helper = new br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingServiceHelper();

	@Override
	public boolean onStartJob(JobParameters params) {
		helper.onServiceStarted(getApplicationContext(), this);
		// Returning true tells the system the job is still running after this method returns.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		// Returning true asks JobScheduler to reschedule the job if it is stopped early.
		return true;
	}

	@Override
	public void onConnectionErrorDetected(int errorType) {
		helper.onErrorDetected();
		stopSelf();
	}
}
