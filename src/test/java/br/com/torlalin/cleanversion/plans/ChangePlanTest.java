/*
 * Exercises plan changes on ChangePlanActivity. Choosing the first eligible plan, ticking the
 * terms and submitting moves the line to plan 101 and turns further changes off. The change's
 * answer still reaches the screen when the activity was paused and stopped while it ran. The first
 * version refuses to confirm until its terms box is ticked, and a line that cannot change sees the
 * reason. The tests watch the BackEnd fields line.planId and line.canChangePlan, and wait on the
 * screen with StandInBackEnd.await.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangePlanTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theLineChangesToAnEligiblePlanAfterAcceptingTheTerms() {
        ChangePlanActivity screen = PlansTestSupport.open(ChangePlanActivity.class,
                ChangePlanActivity.createIntent(context, Origin.MENU.getValue()));
        // Waits until the eligible plans list has a laid-out child, since the first one is clicked
        // next.
        StandInBackEnd.await(() -> {
            RecyclerView plans = screen.findViewById(R.id.eligible_plans_recycle);
            return plans != null && plans.getChildCount() > 0;
        });
        RecyclerView plans = screen.findViewById(R.id.eligible_plans_recycle);
        plans.getChildAt(0).performClick();
        // Submit must be disabled while the terms box is still unticked.
        assertFalse(screen.findViewById(R.id.btn_submit_change).isEnabled());
        ((CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        PlansTestSupport.click(screen, R.id.btn_submit_change);

        // A non-empty protocol text means the change's answer has reached the screen.
        StandInBackEnd.await(() -> {
            TextView protocol = screen.findViewById(R.id.changePlanProtocol);
            return protocol != null && protocol.getText().length() > 0;
        });
        // The back end records the new plan id 101 and turns canChangePlan off.
        assertEquals(101, BackEnd.state("line.planId").getAsInt());
        assertFalse(BackEnd.state("line.canChangePlan").getAsBoolean());
    }

    /** The app left while the change runs: its answer is shown when the user comes back. */
    @Test
    public void aChangeAnsweredWhileTheAppIsAwayIsShownOnComingBack() throws InterruptedException {
        // A controller is kept so the test can pause, stop, start and resume the same activity.
        ActivityController<ChangePlanActivity> controller = Robolectric.buildActivity(ChangePlanActivity.class,
                ChangePlanActivity.createIntent(context, Origin.MENU.getValue())).setup();
        ChangePlanActivity screen = controller.get();
        StandInBackEnd.await(() -> {
            RecyclerView plans = screen.findViewById(R.id.eligible_plans_recycle);
            return plans != null && plans.getChildCount() > 0;
        });
        ((RecyclerView) screen.findViewById(R.id.eligible_plans_recycle)).getChildAt(0).performClick();
        ((CheckBox) screen.findViewById(R.id.cb_terms)).setChecked(true);
        PlansTestSupport.click(screen, R.id.btn_submit_change);
        // the change's screen opens and sends the change, then the user leaves the app
        screen.getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop();
        // canChangePlan turning false shows that the back end applied the change while the
        // activity was stopped.
        StandInBackEnd.await(() -> !BackEnd.state("line.canChangePlan").getAsBoolean());
        // the answer reaches the app while it is away
        Thread.sleep(300);
        // Idling the main looper delivers any posted work while the activity is still stopped, so
        // the resumed screen has to show an answer that arrived in the background.
        shadowOf(Looper.getMainLooper()).idle();

        // The same instance comes back, so screen still refers to the activity being checked.
        controller.start().resume();
        // isShown is checked as well as the text, because the protocol must be visible after
        // returning.
        StandInBackEnd.await(() -> {
            TextView protocol = screen.findViewById(R.id.changePlanProtocol);
            return protocol != null && protocol.isShown() && protocol.getText().length() > 0;
        });
    }

    @Test
    public void theFirstVersionComparesThePlansBeforeChanging() {
        // Turns the v2 flag off before the screen is built, so the first version is shown.
        BackEnd.put("flags.changeplan.v2.and", false);
        PlansTestSupport.flags();
        ChangePlanActivity screen = PlansTestSupport.open(ChangePlanActivity.class,
                ChangePlanActivity.createIntent(context, Origin.MENU.getValue()));
        PlansTestSupport.tap(screen, "Comparar");
        StandInBackEnd.await(() -> screen.findViewById(R.id.changePlanConfirmBtn) != null);
        // The first confirm is made with the terms unticked, so the error message view must be
        // shown.
        PlansTestSupport.click(screen, R.id.changePlanConfirmBtn);
        assertTrue(screen.findViewById(R.id.changePlanNotEligibleErrorMsg).isShown());

        ((CheckBox) screen.findViewById(R.id.checkTerms)).setChecked(true);
        PlansTestSupport.click(screen, R.id.changePlanConfirmBtn);
        // Both the protocol and canChangePlan are read inside the wait, so they are compared only
        // once the back end has answered.
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, BackEnd.state("counters.protocol").getAsString())
                && !BackEnd.state("line.canChangePlan").getAsBoolean());
    }

    @Test
    public void aLineThatCannotChangeSeesWhy() {
        // canChangePlan is set to false before the screen opens.
        BackEnd.put("line.canChangePlan", false);
        ChangePlanActivity screen = PlansTestSupport.open(ChangePlanActivity.class,
                ChangePlanActivity.createIntent(context, Origin.MENU.getValue()));
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "Já houve uma troca de plano neste ciclo"));
    }
}
