package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        StandInBackEnd.await(() -> {
            RecyclerView plans = screen.findViewById(R.id.eligiblePlansRecycle);
            return plans != null && plans.getChildCount() > 0;
        });
        RecyclerView plans = screen.findViewById(R.id.eligiblePlansRecycle);
        plans.getChildAt(0).performClick();
        assertFalse(screen.findViewById(R.id.btnSubmitChange).isEnabled());
        ((CheckBox) screen.findViewById(R.id.cbTerms)).setChecked(true);
        PlansTestSupport.click(screen, R.id.btnSubmitChange);

        StandInBackEnd.await(() -> {
            TextView protocol = screen.findViewById(R.id.changePlanProtocol);
            return protocol != null && protocol.getText().length() > 0;
        });
        assertEquals(101, BackEnd.state("line.planId").getAsInt());
        assertFalse(BackEnd.state("line.canChangePlan").getAsBoolean());
    }
}
