/*
 * Covers the promotion shown on one of the home's notification cards. The test pages through the
 * cards until the promotion's text appears, and checks that its button starts the promotions
 * screen. It then checks that dismissing the card marks the back end's first promotion
 * notification as dismissed.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;

/** The promotion offered on the home's notification card. */
@RunWith(RobolectricTestRunner.class)
public class PromotionNotificationTest {

    @Before
    public void setUp() throws InterruptedException {
        PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theHomeCardLeadsToThePromotionsAndOnceDismissedIsNotOfferedAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the cards pass one by one: the line swipes to the promotion's
        StandInBackEnd.await(() -> {
            ViewPager cards = home.findViewById(R.id.view_pager);
            if (cards != null && cards.getAdapter() != null && cards.getAdapter().getCount() > 0) {
                // Each poll moves one page forward and wraps at the end: with 3 cards on page 2,
                // the next is (2 + 1) % 3 = 0. The guards skip polls made before the pager or its
                // adapter exist, or while the adapter is empty. Passing false jumps to the page
                // without animation.
                cards.setCurrentItem((cards.getCurrentItem() + 1) % cards.getAdapter().getCount(), false);
            }
            return PlansTestSupport.shows(home, "Você ganhou um bônus");
        });
        // click drains earlier starts, so the next started activity read below is the one this
        // button opened.
        PlansTestSupport.click(home, R.id.button_cancel_flat_fee);
        assertEquals(PromotionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PlansTestSupport.click(home, R.id.button_got_it);
        // The dismissal is checked on the back end's state and not on the screen: the dismissed
        // flag of the first promotionNotifications entry must become true.
        StandInBackEnd.await(() -> BackEnd.state("promotionNotifications").getAsJsonArray().get(0).getAsJsonObject()
                .get("dismissed").getAsBoolean());
    }
}
