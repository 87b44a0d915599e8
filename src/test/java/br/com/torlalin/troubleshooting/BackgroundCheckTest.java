/*
 * Tests the background connection check: its first run from SelfHealingScheduler, the job that
 * repeats it, and how a reboot arms it again. setUp turns on the three TroubleshootingSharedPref
 * switches the check depends on, and the tests then read JobScheduler's pending jobs, the posted
 * notification or the started screen. Services are built and started by hand with Robolectric,
 * because started services are only recorded, not run. TroubleshootingApp.await polls until the
 * asynchronous result appears.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;

import static br.com.torlalin.troubleshooting.TroubleshootingApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingBackgroundService;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingJobService;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCheckTest {

    private Application app;

    @Before
    public void setUp() {
        // TroubleshootingApp.start returns the application that the shadows and system services
        // are read from.
        app = TroubleshootingApp.start();
        TroubleshootingSharedPref.load().setIfSelfHealingFeatureIsAvailableForCurrentUser(true);
        TroubleshootingSharedPref.load().setIfSelfHealingNotificationFeatureIsAvailableForCurrentUser(true);
        // With the routine switched on, a boot re-arms it; the last test turns it off to show the
        // opposite.
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(true);
    }

    @After
    public void tearDown() {
        TroubleshootingApp.stop();
    }

    @Test
    public void aWorkingConnectionSchedulesTheNextCheckInAnHour() {
        // runService only records a start intent; the next lines run the service with that intent.
        SelfHealingScheduler.runService();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SelfHealingBackgroundService.class.getName(), start.getComponent().getClassName());
        // startCommand gets flags 0 and start id 1, as a first start would.
        Robolectric.buildService(SelfHealingBackgroundService.class, start).create().startCommand(0, 1);

        await(() -> !jobs().isEmpty());
        JobInfo next = jobs().get(0);
        assertEquals(SelfHealingJobService.class.getName(), next.getService().getClassName());
        // The next check may run between 55 minutes (3,300,000 ms) and 60 minutes (3,600,000 ms)
        // from now.
        assertEquals(55 * 60 * 1000, next.getMinLatencyMillis());
        assertEquals(60 * 60 * 1000, next.getMaxExecutionDelayMillis());
        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
    }

    @Test
    public void aProblemFoundInTheHourlyCheckIsNotified() throws Exception {
        // A logged-in line with mobile data off gives the check a problem to report.
        TroubleshootingApp.login();
        TroubleshootingApp.mobileDataOff();

        // onStartJob is called directly with null parameters, so no job has to be scheduled first.
        Robolectric.buildService(SelfHealingJobService.class).create().get().onStartJob(null);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification is looked up by its id, 1131, once it has been posted.
        await(() -> shadowOf(notifications).getNotification(1131) != null);
        Notification notification = shadowOf(notifications).getNotification(1131);
        assertEquals("healing-diagnostic", notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel("healing-diagnostic"));
        assertEquals(app.getString(R.string.troubleshooting_notification_label), notification.actions[0].title.toString());
        // The action's PendingIntent keeps the intent it wraps, which opens the login first.
        Intent tap = shadowOf(notification.actions[0].actionIntent).getSavedIntents()[0];
        assertEquals(NewLoginActivity.class.getName(), tap.getComponent().getClassName());
        // home runs the diagnosis once the user is in, and tells it came from the push
        assertTrue(TroubleshootingSharedPref.load().shouldShowAnalysisActivity());
        assertEquals("push", TroubleshootingSharedPref.load().getOriginHealingAnalysis());
        // After the check exactly one job is pending.
        assertEquals(1, jobs().size());
    }

    @Test
    public void aCheckThatFindsNoConnectionLoggedOutOpensTheNoConnectionScreen() {
        // Offline and not logged in, the check opens a screen instead of posting a notification.
        TroubleshootingApp.offline();

        Robolectric.buildService(SelfHealingJobService.class).create().get().onStartJob(null);

        TroubleshootingApp.awaitStarted(br.com.torlalin.troubleshooting.activities.NoConnectionActivity.class);
    }

    @Test
    public void theBootReArmsTheHourlyCheck() throws Exception {
        // a fresh process after the reboot: nothing of the module is set up
        Field context = TroubleshootingContext.class.getDeclaredField("context");
        context.setAccessible(true);
        // The first null is the receiver, which is ignored for a static field.
        context.set(null, null);

        // The broadcast is only queued; idling the main looper delivers it to the receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // The boot receiver sets the module's context again from the application.
        assertEquals(app, TroubleshootingContext.getAppContext());
        assertEquals(1, jobs().size());
        assertTrue(TroubleshootingSharedPref.load().isSelfHealingRoutineRunning());
    }

    @Test
    public void theBootLeavesTheCheckOffWhenTheUserTurnedItOff() {
        // With the routine switched off, the boot must leave no job pending.
        TroubleshootingSharedPref.load().changeSelfHealingRoutineStatus(false);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(jobs().isEmpty());
    }

    /**
     * Reads the pending jobs anew on each call, so await can poll it.
     */
    private List<JobInfo> jobs() {
        return app.getSystemService(JobScheduler.class).getAllPendingJobs();
    }
}
