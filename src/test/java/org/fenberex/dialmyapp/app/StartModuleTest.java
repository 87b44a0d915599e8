/*
 * A Robolectric test that defining the SDK's application, then running the main looper's clock for
 * 11 seconds, leaves the old-alarms flag set in the preferences. It also checks that exactly one
 * enqueued job exists under each of four unique work names.
 */
package org.fenberex.dialmyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.WorkInfo;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartModuleTest {

    @Test
    public void tenSecondsAfterDefiningTheSdkSchedulesItsPeriodicJobsOnce() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        InjectingRef.defineApplication(context, DialMyAppComponent.class);
        // Eleven seconds is one more than the ten seconds in the test's name, so work posted with
        // that delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        BaseApplication application = InjectingRef.getApplicationInstance(context);
        assertTrue(application.getPreferences().getBoolean("old_alarms_removed3", false));
        for (String name : new String[]{"UserDataManager", "PhoneNumberDetectionManager", "WellknownManager", "ConfigurationDataManager"}) {
            // getWorkInfosForUniqueWork returns a future, and get blocks for it. A size of 1 shows
            // that each name was enqueued once.
            List<WorkInfo> jobs = WakeUpServiceJob.getWorkManager(application).getWorkInfosForUniqueWork(name).get();
            assertEquals(name, 1, jobs.size());
            assertEquals(name, WorkInfo.State.ENQUEUED, jobs.get(0).getState());
        }
    }
}
