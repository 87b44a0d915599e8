/*
 * Tests EmailSender from a bare Robolectric activity. When a mail app handling SENDTO on mailto is
 * registered, sending starts a SENDTO intent whose mailto URI carries the subject and body. An
 * address without a domain makes the builder throw. With no mail app, sending throws
 * NoEmailClientAvailableException. The send helper fills the builder lambda with the same subject
 * and body each time and changes only the recipient.
 */
package br.com.torlalin.cleanversion.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class EmailSenderTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void installMailApp() {
        // The filter matches what a compose screen would declare: SENDTO in the DEFAULT category
        // on the mailto scheme. The activity must exist in the package manager before a filter can
        // be attached to it.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    private void send(String to) {
        EmailSender.sendEmail(activity, builder -> {
            builder.to(() -> to);
            builder.subject(() -> "Comprovante");
            builder.body(() -> "Segue");
            // The Kotlin builder lambda must return Unit, so the Java side returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Test
    public void composesTheMailInTheInstalledMailApp() {
        installMailApp();
        assertTrue(EmailClientsKt.isAnyEmailClientInstalled(activity));

        send("maria@email.example");

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The recipient stays in the URI path, and subject and body are appended as query
        // parameters after "?&".
        assertEquals("mailto:maria@email.example?&subject=Comprovante&body=Segue", sent.getData().toString());
    }

    @Test
    public void refusesAnInvalidAddress() {
        // fail throws an AssertionError, which this catch also takes and then rejects with the
        // instanceof check, so a call that throws nothing still fails the test.
        try {
            send("maria");
            fail();
        } catch (Throwable expected) {
            assertTrue(expected instanceof EmailBuilder.InvalidEmailException);
        }
    }

    @Test
    public void tellsWhenNoMailAppIsInstalled() {
        assertFalse(EmailClientsKt.isAnyEmailClientInstalled(activity));
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device, instead of only recording the start.
        shadowOf(activity.getApplication()).checkActivities(true);
        try {
            send("maria@email.example");
            fail();
        } catch (Throwable expected) {
            assertTrue(expected instanceof EmailSender.NoEmailClientAvailableException);
        }
    }
}
