/*
 * Tests the bonus screen that MenuInteractorBonusItx.present opens, and the terms page reached
 * from it. openBonusScreen replays the intent the interactor started and waits until the chart
 * layout becomes visible, which happens once the campaign data has loaded. The tests then read the
 * texts and the pie chart, after changing actualMin with BackEnd.put where a test needs a
 * different case. setUp starts the back end and puts its token into ClientConfig; tearDown stops
 * it.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.ecommerce.EcommerceBackEnd;
import br.com.torlalin.ecommerce.concrete.R;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.ui.activity.BonusOtherOperatorsDescriptionActivity;
import br.com.torlalin.ecommerce.concrete.ui.activity.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuInteractorBonusItxTest {

    /**
     * Kept so the terms test can compare the Authorization header with it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        token = EcommerceBackEnd.start();
        ClientConfig.setAccessToken(token);
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    @Test
    public void theBonusScreenShowsTheMinutesReceivedTowardsTheGoal() {
        BonusOtherOperatorsDescriptionActivity bonus = openBonusScreen();

        // With nothing seeded the line has 35 minutes towards a 100-minute goal, and no minutes
        // above the goal.
        assertEquals("35 min", text(bonus, R.id.actual_min));
        assertEquals("+ 0", text(bonus, R.id.earned_bonus));
        assertEquals("Meta: 100 min", text(bonus, R.id.bonus_goal_value));
        // Under the goal, the current-megabytes view shows the amounts and the achieved view stays
        // hidden.
        assertEquals("1 MB", text(bonus, R.id.actual_mb_value));
        assertEquals("0.5 MB", text(bonus, R.id.bonus_mb_value));
        assertEquals(View.GONE, bonus.findViewById(R.id.achieved_mb_value).getVisibility());
        PieChart chart = bonus.findViewById(R.id.chart_bonus);
        // The two pie entries split the goal: 35 minutes reached and 100 − 35 = 65 still missing.
        assertEquals(35f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(65f, chart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void minutesAboveTheGoalEarnMegabytesAtTheConversionRate() {
        BackEnd.put("bonusCampaign.info.actualMin", 130.0);

        BonusOtherOperatorsDescriptionActivity bonus = openBonusScreen();

        // The minutes shown stop at the goal; the 30 extra show as the earned bonus.
        assertEquals("100 min", text(bonus, R.id.actual_min));
        assertEquals("+ 30", text(bonus, R.id.earned_bonus));
        // 1 MB to start with, and 0.5 MB for each of the 30 minutes above the goal
        assertEquals("16 MB", text(bonus, R.id.achieved_mb_value));
        // Above the goal the views swap: the achieved value is shown and the current-megabytes
        // view is hidden, the reverse of the first test.
        assertEquals(View.GONE, bonus.findViewById(R.id.actual_mb_value).getVisibility());
    }

    @Test
    public void theTermsOpenFromTheBonusScreenWithTheUsersToken() {
        BonusOtherOperatorsDescriptionActivity bonus = openBonusScreen();

        bonus.findViewById(R.id.show_more_details).performClick();
        Intent terms = shadowOf(bonus).getNextStartedActivity();
        // The terms intent is replayed into WebViewActivity to read what its WebView loaded.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();

        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://mobile-api.example/1/v2/terms/bonusItx", shadowOf(webView).getLastLoadedUrl());
        // The page is requested with the user's token as a Bearer Authorization header.
        assertEquals("Bearer " + token, shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Regulamento", page.getSupportActionBar().getTitle());
    }

    /** The bonus menu item, as the side menu calls it. */
    private static BonusOtherOperatorsDescriptionActivity openBonusScreen() {
        // A plain activity hosts the call, so its shadow holds the started intent.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        MenuInteractorBonusItx.present(menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        BonusOtherOperatorsDescriptionActivity bonus =
                Robolectric.buildActivity(BonusOtherOperatorsDescriptionActivity.class, intent).setup().get();
        // The chart layout turns VISIBLE only after the campaign data is shown, so reading earlier
        // would find stale or empty values.
        StandInBackEnd.await(() -> bonus.findViewById(R.id.chart_include_layout).getVisibility() == View.VISIBLE);
        return bonus;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
