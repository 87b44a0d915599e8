/*
 * Drives the rating flow against StandInBackEnd and checks both what the screens show and the
 * "rating" state that BackEnd records. setUp starts the app through HomeTestSupport and logs in,
 * and tearDown stops StandInBackEnd after every test. Each test opens RatingActivity, clicks
 * buttons in whichever fragment is in contentFrame, and waits for asynchronous answers by polling
 * with StandInBackEnd.await or by idling the main looper. The helpers open, text and state hold
 * the waiting and reading that all three tests need.
 */
package br.com.torlalin.cleanversion.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.rating.helper.RatingDataCache;
import br.com.torlalin.cleanversion.rating.interactor.RatingHomeInteractor;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Context returned by HomeTestSupport.start and used to log in and to build the menu-opened
     * rating intents.
     */
    private Context context;

    @Before
    public void setUp() {
        context = HomeTestSupport.start();
        HomeTestSupport.login(context);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** Home asks the back end whether to ask; five stars lead to the store. */
    @Test
    public void homeOpensTheRatingAndAHighRateGoesToTheStore() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new RatingHomeInteractor(home).checkRating(home);
        // checkRating answers asynchronously, so this polls until home has queued a started
        // activity; peek leaves the intent in the queue for the next line to take.
        StandInBackEnd.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the queued intent, and open builds the RatingActivity
        // from it and waits for its rating bar.
        RatingActivity rating = open(shadowOf(home).getNextStartedActivity());
        assertEquals("Maria, o que você está achando do aplicativo?", text(rating, R.id.text_title));

        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5f);
        rating.findViewById(R.id.button_positive).performClick();
        // The submitted grade reaches the back end asynchronously, so the wait ends only once
        // "grade" holds a value that is not JSON null.
        StandInBackEnd.await(() -> !state().get("grade").isJsonNull());
        assertEquals(5, state().get("grade").getAsInt());
        assertEquals("Que bom, Maria!", text(rating, R.id.text_title));

        // The same button id now belongs to the follow-up fragment, and its click starts the store
        // intent at once, so no wait comes before reading it.
        rating.findViewById(R.id.button_positive).performClick();
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=br.com.torlalin.ecommerce", store.getDataString());
        assertTrue(rating.isFinishing());
    }

    /** From the menu: two stars, a written feedback, thanks, and "got it" reminds later. */
    @Test
    public void menuRatingWithALowRateSendsTheFeedback() {
        RatingActivity rating = open(new Intent(context, RatingActivity.class));
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2f);
        rating.findViewById(R.id.button_positive).performClick();
        // Runs pending main-looper work so the low-rating fragment is in place before its title is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Poxa, Maria. O que podemos melhorar?", text(rating, R.id.text_title));

        // The feedback form belongs to the fragment now in contentFrame, so its field and its own
        // positive button are looked up in that fragment's view.
        View low = rating.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        ((EditText) low.findViewById(R.id.feedback)).setText("Demora para abrir");
        low.findViewById(R.id.button_positive).performClick();
        // The "got it" button exists only on the thanks screen, so its appearance marks that the
        // feedback request has completed.
        StandInBackEnd.await(() -> rating.findViewById(R.id.button_got_it) != null);
        assertEquals("Demora para abrir", state().get("feedback").getAsString());
        assertEquals("Obrigado, Maria!", text(rating, R.id.text_title));

        rating.findViewById(R.id.button_got_it).performClick();
        // "Got it" stores the remind-me-later choice in RatingDataCache and finishes the activity.
        assertTrue(RatingDataCache.getRemindMeLaterClicked(rating));
        assertTrue(rating.isFinishing());
    }

    /** Declining is kept by the back end, and home then no longer opens the rating. */
    @Test
    public void aDeclinedRatingIsNotAskedAgain() {
        RatingActivity rating = open(new Intent(context, RatingActivity.class));
        rating.findViewById(R.id.button_negative).performClick();
        // Declining is only known to have landed once the back end's "declined" flag reads true.
        StandInBackEnd.await(() -> state().get("declined").getAsBoolean());
        assertTrue(rating.isFinishing());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new RatingHomeInteractor(home).checkRating(home);
        // the answer ("none") arrives and opens nothing
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * setup runs the activity through create, start and resume, and the await covers a first
     * fragment that shows up only after that.
     */
    private static RatingActivity open(Intent intent) {
        ActivityController<RatingActivity> controller = Robolectric.buildActivity(RatingActivity.class, intent).setup();
        StandInBackEnd.await(() -> controller.get().findViewById(R.id.ratingBar) != null);
        return controller.get();
    }

    /** A text of the screen on top. */
    private static String text(RatingActivity activity, int id) {
        // Idling first applies any pending fragment change, so the text comes from the fragment
        // currently in contentFrame.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View top = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    private static JsonObject state() {
        // Reads the back end's "rating" entry again on every call, so the polling conditions above
        // see each update.
        return BackEnd.state("rating").getAsJsonObject();
    }
}
