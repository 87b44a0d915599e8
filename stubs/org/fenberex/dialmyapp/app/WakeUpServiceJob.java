// Stand-in for the DialMyApp SDK's WakeUpServiceJob (SDK present only in part): the periodic WorkManager job
// that wakes one subsystem by its name.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public class WakeUpServiceJob extends Worker {
    static final String KEY_NAME = "subsystem";

    public WakeUpServiceJob(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    public static WorkManager getWorkManager(BaseApplication application) {
        return workManager(application);
    }

    /** The app's WorkManager, set up on first use when the app doesn't set it up itself. */
    static synchronized WorkManager workManager(Context context) {
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }

    /** One job per name, kept when already scheduled; the period is at least WorkManager's minimum. */
    public static void scheduleRepeatingJobWorkManager(String name, Long periodMillis, Bundle extras, BaseApplication application) {
        Data.Builder data = new Data.Builder().putString(KEY_NAME, name);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                data.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                data.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                data.putInt(key, (Integer) value);
            }
        }
        long period = Math.max(periodMillis, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WakeUpServiceJob.class, period, TimeUnit.MILLISECONDS)
                .setInputData(data.build())
                .addTag(name)
                .build();
        getWorkManager(application).enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    static void cancel(String name, Context context) {
        workManager(context).cancelUniqueWork(name);
    }

    /** Wakes the subsystem named in the job's data, when the SDK runs. */
    @NonNull
    @Override
    public Result doWork() {
        String name = getInputData().getString(KEY_NAME);
        BaseApplication application = InjectingRef.getApplicationInstance(getApplicationContext());
        if (name == null || application == null) {
            return Result.success();
        }
        Subsystem subsystem = application.subsystemsByName.get(name);
        if (subsystem instanceof DiscoverableSubsystem) {
            ((DiscoverableSubsystem) subsystem).handleIntent(new Intent(name));
        }
        return Result.success();
    }
}
