/*
 * Drives the inbox end to end in Robolectric. It seeds the Appboy feed with one news card, clicks
 * an in-app message button whose action is NEWS_FEED, and builds AppBoyActivity from the intent
 * that click started. The test then advances the main looper by Appboy.FEED_ANSWER_MS so both tabs
 * swap their skeletons for content. It taps the card and checks the logged analytics event, then
 * moves to the second tab and checks its empty state and its button. Three static helpers search
 * the activity's fragment manager by class or read back the latest matching analytics event.
 */
package br.com.torlalin.cleanversion.appboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.models.cards.ShortNewsCard;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.appboy.activity.AppBoyActivity;
import br.com.torlalin.cleanversion.appboy.fragment.InboxEmptyStateFragment;
import br.com.torlalin.cleanversion.appboy.fragment.InboxSkeletonFragment;
import br.com.torlalin.cleanversion.appboy.fragment.NextelAppboyFeedFragment;

/** The inbox of Braze's news feed, opened from an in-app message's button. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void theInboxOpensFromAMessageAndShowsTheNewsOfTheFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Flags are loaded before any app code in this test runs: before the listener, the
        // activity and the trackers.
        StandInBackEnd.loadFlags();
        // The feed holds exactly one card, so the adapter count of 1 checked below and the tap at
        // position 0 both refer to this card.
        Appboy.getInstance(app).setFeedCards(Collections.singletonList(new ShortNewsCard("Fatura disponível",
                "Sua fatura de março chegou", "https://app.example/fatura", EnumSet.of(CardCategory.NEWS))));

        MessageButton button = new MessageButton();
        button.setClickAction(ClickAction.NEWS_FEED);
        InAppMessageCloser closer = new InAppMessageCloser();
        // The listener must report the click as handled (true) and close the message through the
        // given closer, which the next assertion checks.
        assertTrue(AppboyInAppMessageManager.getInstance().getInAppMessageManagerListener()
                .onInAppMessageButtonClicked(new IInAppMessage() { }, button, closer));
        assertTrue(closer.isClosed());
        // The click starts an activity on the application; getNextStartedActivity pops that
        // intent, so AppBoyActivity is built with the same extras the app sent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        AppBoyActivity inbox = Robolectric.buildActivity(AppBoyActivity.class, opened).setup().get();

        // skeletons on both tabs until Braze answers
        assertEquals(2, fragments(inbox, InboxSkeletonFragment.class));
        // Advancing the clock by one feed answer delay takes the skeleton count from 2 (one per
        // tab) to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Appboy.FEED_ANSWER_MS));
        assertEquals(0, fragments(inbox, InboxSkeletonFragment.class));

        NextelAppboyFeedFragment news = (NextelAppboyFeedFragment) find(inbox, NextelAppboyFeedFragment.class);
        // A second wait of the same length lets the news fragment get its cards after the swap;
        // the list adapter is read only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Appboy.FEED_ANSWER_MS));
        ListView cards = news.getListView();
        assertEquals(1, cards.getAdapter().getCount());
        // Tapping row 0 logs an event whose detailed_notification joins the card's title,
        // description and URL with "|", in that order.
        shadowOf(cards).performItemClick(0);
        assertEquals("Fatura disponível|Sua fatura de março chegou|https://app.example/fatura",
                last(app, "Inbox: NotificationDetailed Tap").params.getString("detailed_notification"));

        // no promotions: the empty state, whose button leaves the inbox
        ((TabLayout) inbox.findViewById(R.id.appboy_tabs)).getTabAt(1).select();
        // Selecting tab index 1 logs a promotion view with amount "0", since the feed was seeded
        // with a news card only.
        assertEquals("0", last(app, "Inbox: Promotion View").params.getString("amount_promotion"));
        InboxEmptyStateFragment empty = (InboxEmptyStateFragment) find(inbox, InboxEmptyStateFragment.class);
        assertEquals(app.getString(R.string.cv_inbox_empty_state_subtitle_promotions),
                ((TextView) empty.requireView().findViewById(R.id.subtitle)).getText().toString());
        // The empty state's home button finishes the inbox activity rather than switching tabs.
        empty.requireView().findViewById(R.id.home_screen_button).performClick();
        assertTrue(inbox.isFinishing());
    }

    /**
     * Counts matches instead of testing for one, so the test can assert two skeletons at first and
     * none afterwards.
     */
    private static int fragments(AppBoyActivity inbox, Class<?> type) {
        int count = 0;
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first match in the fragment manager's order. A missing fragment throws
     * AssertionError naming the class, so the test fails at this point instead of at a later null
     * cast.
     */
    private static Fragment find(AppBoyActivity inbox, Class<?> type) {
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Walks the logged events from the newest back, so when the same event name was logged more
     * than once, the most recent one is returned. Events are matched on the name stored in their
     * params; no match fails the test.
     */
    private static FirebaseAnalytics.Event last(Application app, String event) {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (event.equals(events.get(i).params.getString("mixpanelEvent"))) {
                return events.get(i);
            }
        }
        throw new AssertionError("not tracked: " + event);
    }
}
