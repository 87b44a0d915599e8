/*
 * Tests the "my plan" group of the home drawer menu. With the back end as it starts, the
 * change-plan, sales and points-service entries each start their own screen, and the portal also
 * gets the menu origin. When the back end answers that the line cannot change plan, that group
 * lists no change-plan entry. Each test builds its own HomeActivity after PlansTestSupport.start
 * has logged the line in. PlansTestSupport.menu waits until the group lists an entry before
 * clicking it.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuItem;
import br.com.torlalin.cleanversion.base.menu.MenuType;
import br.com.torlalin.cleanversion.base.menu.SubmenuType;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;

/** The "my plan" group of the home's menu, as the back end says whether the line may change plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanMenuTest {

    @Before
    public void setUp() throws InterruptedException {
        PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    @Test
    public void theMyPlanEntriesOpenThePlanChangeThePromotionsAndTheServicesPortal() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // menu returns the intent the click started, so comparing its component's class name shows
        // which screen the entry opens.
        assertEquals(ChangePlanActivity.class.getName(),
                PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.CHANGE_PLAN).getComponent().getClassName());
        assertEquals(PromotionsActivity.class.getName(),
                PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.SALES).getComponent().getClassName());
        Intent portal = PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.POINTS_SERVICE);
        assertEquals(PointsServiceActivity.class.getName(), portal.getComponent().getClassName());
        // The origin travels as a string extra under "EXTRA_ORIGIN", the same key
        // PointsServiceTest puts by hand.
        assertEquals(Origin.MENU.getValue(), portal.getStringExtra("EXTRA_ORIGIN"));
    }

    @Test
    public void aLineThatCannotChangeItsPlanIsNotOfferedTheChange() {
        // The answer is stored before the home is built, so the menu the home loads already
        // reflects it.
        BackEnd.put("line.canChangePlan", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the group comes with the answer to whether the line can change
        PlansTestSupport.menu(home, MenuType.MY_PLAN, SubmenuType.EXTRA_PACKAGE);
        // Every group is scanned; the inner loop's condition ends at once for any group that is
        // not MY_PLAN, so only that group's children are checked.
        ExpandableListView menu = home.findViewById(R.id.drawerListView);
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            DrawerMenuItem group = (DrawerMenuItem) menu.getExpandableListAdapter().getGroup(g);
            for (int c = 0; group.getType() == MenuType.MY_PLAN && c < group.getChildren().size(); c++) {
                assertFalse(group.getChild(c).getType() == SubmenuType.CHANGE_PLAN);
            }
        }
    }
}
