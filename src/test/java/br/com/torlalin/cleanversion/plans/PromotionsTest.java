/*
 * Tests the promotions screen against the back end's "promotions" list. Joining a promotion from
 * its details marks it contracted and shows the protocol number the back end issued. Cancelling a
 * contracted one takes effect only after the dialog is confirmed. Leaving the details and then
 * recreating the activity does not bring them back.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    private static JsonObject promotion(int index) {
        // The record is read again from the back end's current state on each call, so awaits on it
        // see updates. The tests pair index 0 with "Bônus fidelidade" and index 1 with "Música+".
        return BackEnd.state("promotions").getAsJsonArray().get(index).getAsJsonObject();
    }

    @Test
    public void theLineJoinsARecommendedPromotionFromTheMenu() {
        PromotionsActivity screen = PlansTestSupport.open(PromotionsActivity.class, PromotionsActivity.createIntent(context));
        PlansTestSupport.tap(screen, "Bônus fidelidade");
        PlansTestSupport.tap(screen, "Contratar");

        // The protocol is read only after the contract is recorded, so the screen is matched
        // against the counter value that this contract produced.
        StandInBackEnd.await(() -> promotion(0).get("isContracted").getAsBoolean());
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, BackEnd.state("counters.protocol").getAsString()));
    }

    @Test
    public void aContractedPromotionIsCancelledAfterConfirming() {
        PromotionsActivity screen = PlansTestSupport.open(PromotionsActivity.class, PromotionsActivity.createIntent(context));
        PlansTestSupport.tap(screen, "Música+");
        PlansTestSupport.tap(screen, "Cancelar renovação");
        // The cancel button alone leaves the promotion contracted; the change waits for the
        // dialog's confirmation.
        assertTrue(promotion(1).get("isContracted").getAsBoolean());
        PlansTestSupport.tapInDialog("Ok, entendi");

        StandInBackEnd.await(() -> !promotion(1).get("isContracted").getAsBoolean());
        assertFalse(promotion(1).get("isContracted").getAsBoolean());
    }

    /** Back from a promotion's details, the list stays on screen when the activity is recreated (e.g. rotated). */
    @Test
    public void detailsLeftDoNotReopenWhenTheScreenIsRecreated() {
        // The controller is kept, rather than only the activity, so the same activity can be
        // recreated later.
        ActivityController<PromotionsActivity> controller =
                Robolectric.buildActivity(PromotionsActivity.class, PromotionsActivity.createIntent(context)).setup();
        PlansTestSupport.tap(controller.get(), "Bônus fidelidade");
        StandInBackEnd.await(() -> PlansTestSupport.shows(controller.get(), "Contratar"));
        // Back pops the details, and idling the main looper runs the pending fragment transaction
        // before the recreate.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity from its saved state; an empty back stack means the
        // details fragment was not restored.
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }
}
