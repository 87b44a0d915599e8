/*
 * Tests the bonus screen opened through its deep link. The first redemption is recorded on the
 * back end as used, and the "10GB" result stays shown without the already-used error after a
 * pause-resume or a recreate, so no second redemption replaces it. A bonus id the back end already
 * holds as used opens its own error screen.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bonus.RedeemBonusActivity;

@RunWith(RobolectricTestRunner.class)
public class RedeemBonusTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    /** The intent the deeplink meunextel://resgatarbonus?id=... gives. */
    private Intent deeplink(String id) {
        // The id goes both into the link's query and into the extra under BONUS_KEY_ID, as the
        // link would deliver it.
        return new Intent(context, RedeemBonusActivity.class)
                .setData(Uri.parse("meunextel://resgatarbonus?id=" + id))
                .putExtra(RedeemBonusActivity.BONUS_KEY_ID, id);
    }

    @Test
    public void aBonusIsRedeemedOnceAndStaysShownWhenTheAppComesBack() {
        ActivityController<RedeemBonusActivity> controller =
                Robolectric.buildActivity(RedeemBonusActivity.class, deeplink("BONUS10")).setup();
        RedeemBonusActivity screen = controller.get();
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "10GB"));
        // The back end's first bonus record must be marked used as soon as the result shows.
        assertTrue(BackEnd.state("bonuses").getAsJsonArray().get(0).getAsJsonObject().get("used").getAsBoolean());

        // Pausing and resuming the same activity mimics leaving the app and coming back. The
        // checks that follow fail if the resume shows the already-used error.
        controller.pause().resume();
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "10GB"));
        assertTrue(!PlansTestSupport.shows(screen, context.getString(R.string.error_fragment_redeem_bonus_already_used_title)));
    }

    @Test
    public void aRedeemedBonusStaysShownWhenTheScreenIsRecreated() throws InterruptedException {
        ActivityController<RedeemBonusActivity> controller =
                Robolectric.buildActivity(RedeemBonusActivity.class, deeplink("BONUS10")).setup();
        StandInBackEnd.await(() -> PlansTestSupport.shows(controller.get(), "10GB"));

        controller.recreate();
        // time for the answer of a second redemption, were one sent
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        StandInBackEnd.await(() -> PlansTestSupport.shows(controller.get(), "10GB"));
        assertTrue(!PlansTestSupport.shows(controller.get(), context.getString(R.string.error_fragment_redeem_bonus_already_used_title)));
    }

    @Test
    public void aBonusAlreadyUsedShowsItsOwnScreen() {
        // The test expects "BONUS5" to be an id that the back end already holds as used.
        RedeemBonusActivity screen = PlansTestSupport.open(RedeemBonusActivity.class, deeplink("BONUS5"));
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen,
                context.getString(R.string.error_fragment_redeem_bonus_already_used_title)));
    }
}
