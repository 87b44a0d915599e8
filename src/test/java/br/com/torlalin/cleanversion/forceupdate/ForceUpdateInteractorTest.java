/*
 * Tests ForceUpdateInteractor.checkForceUpdate against StandInBackEnd. The saved app version
 * decides whether the answer forces an update, and a back end that cannot be reached yields a
 * response that does not force one. The check helper blocks on a latch until the SimpleCallback
 * delivers its response, then returns that response.
 */
package br.com.torlalin.cleanversion.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateResponse;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.SimpleCallback;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateInteractorTest {

    private Context context;

    @Before
    public void setUp() {
        StandInBackEnd.start();
        context = StandInBackEnd.onDevice();
    }

    /**
     * SimpleCallback has only onResponse, so check returns only once a response is delivered,
     * including on the unreachable path.
     */
    private static ForceUpdateResponse check() throws InterruptedException {
        AtomicReference<ForceUpdateResponse> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new ForceUpdateInteractor().checkForceUpdate(new SimpleCallback<ForceUpdateResponse>() {
            @Override
            public void onResponse(@NotNull ForceUpdateResponse response) {
                answer.set(response);
                done.countDown();
            }
        });
        StandInBackEnd.await(() -> done.getCount() == 0);
        return answer.get();
    }

    @Test
    public void versionsBelowTheMinimumMustUpdate() throws InterruptedException {
        // 13.2.0 is expected to be below the minimum, so the answer forces the update and carries
        // the message shown to the user.
        SessionUtils.saveVersion("13.2.0", context);
        ForceUpdateResponse old = check();
        assertTrue(old.isForce());
        assertEquals("Atualize o aplicativo para continuar", old.getMessage());

        // The second check reads the newly saved 14.1.8, so the version is read on each call, not
        // cached by an earlier one.
        SessionUtils.saveVersion("14.1.8", context);
        assertFalse(check().isForce());
    }

    @Test
    public void anUnansweredCheckDoesNotBlockTheApp() throws InterruptedException {
        // The URL is set to an address that cannot answer, and the old version still gets a
        // non-forcing response, so a failed check lets the app go on.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        SessionUtils.saveVersion("13.2.0", context);
        assertFalse(check().isForce());
    }
}
