/*
 * Scheduler for API 21 and up. It books a single one-shot JobScheduler job that runs
 * SelfHealingJobService between 55 and 60 minutes from now. The job does not repeat, so the next
 * run exists only if scheduleInternallyAlarm is called again. Both methods work on one fixed job
 * id, so cancel and schedule always refer to the same job.
 */
package br.com.torlalin.troubleshooting.selfhealing.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class JobSelfHealingScheduler extends br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler {
	private static final String HASH_SALT = "nextel.healing";
	/**
	 * String.hashCode is defined by the language, so this id stays the same across runs and
	 * matches in both cancel and schedule.
	 */
	private static final int SELF_HEALING_JOB_ID = JobSelfHealingScheduler.class.getSimpleName().concat(HASH_SALT).hashCode();
	/**
	 * 3,600,000 − 300,000 = 3,300,000 ms, which is 55 minutes.
	 */
	private static final int FIFTY_FIVE_MINUTES = 3600000 - 5 * 60 * 1000;
	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	void scheduleInternallyAlarm(Context appContext) {
		JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		ComponentName mServiceComponent = new ComponentName(appContext, SelfHealingJobService.class);
		JobInfo.Builder builder = new JobInfo.Builder(SELF_HEALING_JOB_ID, mServiceComponent);
		builder.setMinimumLatency(FIFTY_FIVE_MINUTES); // wait at least
		// With a minimum of 55 minutes and a deadline of 60 minutes, the job runs within a
		// five-minute window.
		builder.setOverrideDeadline(SelfHealingScheduler.INTERVAL_TO_TRIGGER_ALARM); // maximum delay
		JobInfo job = builder.build();

		if (jobScheduler != null) {
			// Cancelling the id first drops any pending job, so only the new 55–60 minute window
			// is left.
			jobScheduler.cancel(SELF_HEALING_JOB_ID);
			jobScheduler.schedule(job);
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	void cancelInternallyAlarm(Context appContext) {
		JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

		if (jobScheduler != null) {
			jobScheduler.cancel(SELF_HEALING_JOB_ID);
		}
	}
}
