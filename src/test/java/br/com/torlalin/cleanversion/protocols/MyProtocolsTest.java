/*
 * Tests the "my protocols" list against the back end's protocols. The list holds six rows with the
 * newest protocol first under its date. Scrolling to the end asks for one more page, which comes
 * empty, so the number of protocol rows still equals the number the back end holds. Setup and
 * teardown come from PaymentsTestSupport.
 */
package br.com.torlalin.cleanversion.protocols;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.payment.PaymentsTestSupport;
import br.com.torlalin.cleanversion.protocols.activity.MyProtocolsActivity;
import br.com.torlalin.cleanversion.protocols.view.ProtocolAdapterItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProtocolsTest {

    @Before
    public void setUp() {
        PaymentsTestSupport.start();
    }

    @After
    public void tearDown() {
        PaymentsTestSupport.stop();
    }

    /** "My protocols" from the more-info menu lists the line's protocols, newest first, under their dates. */
    @Test
    public void listsTheProtocolsNewestFirstUnderTheirDates() {
        Activity activity = Robolectric.buildActivity(MyProtocolsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.myprotocols_recycler_view);
        StandInBackEnd.await(() -> {
            // Each poll advances the main looper 5 seconds of virtual time, so delayed main-thread
            // work posted by the load can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return list.getAdapter().getItemCount() > 0;
        });

        // The six items count both kinds of row, date headers and protocols.
        assertEquals(6, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A detached RecyclerView creates no child views until it is measured and laid out. The
        // layout uses a 1080 × 1920 area, so index 1 is the first row after the date header at
        // index 0.
        list.layout(0, 0, 1080, 1920);
        TextView newest = list.getChildAt(1).findViewById(R.id.ra_decription);
        assertEquals("Contratação do pacote 1 GB (data)", newest.getText().toString());

        // at the list's end the page after the last is asked for, and comes empty: each protocol shows once
        View loading = activity.findViewById(R.id.loading);
        // Scrolling by one full height of the laid-out area reaches the list's end and triggers
        // the request for the next page.
        list.scrollBy(0, 1920);
        // The loading view is moved into place (translationY 0) while the page loads and moved
        // away after. The first wait sees the request start and the second sees it finish.
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return loading.getTranslationY() == 0;
        });
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return loading.getTranslationY() > 0;
        });
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only PROTOCOL rows are counted, so date headers do not affect the comparison with
            // the back end's count.
            rows += list.getAdapter().getItemViewType(i) == ProtocolAdapterItem.ItemType.PROTOCOL.getIndex() ? 1 : 0;
        }
        assertEquals(BackEnd.state("protocols").getAsJsonArray().size(), rows);
    }
}
