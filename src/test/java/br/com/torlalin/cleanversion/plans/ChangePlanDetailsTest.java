/*
 * Covers ChangePlanActivity opened with the menu origin in three cases. In the first version, the
 * plan details expand to show a service's description. The terms of a change open in a web view
 * that sends the line's token. A line with an overdue bill is sent to its invoice. firstVersion
 * turns the changeplan v2 flag off and reloads the flags, so it runs before openFromMenu builds
 * the screen; the terms test leaves the flag as it stands.
 */
package br.com.torlalin.cleanversion.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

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
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanTermsWebViewActivity;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

@RunWith(RobolectricTestRunner.class)
public class ChangePlanDetailsTest {

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = PlansTestSupport.start();
    }

    @After
    public void tearDown() {
        PlansTestSupport.stop();
    }

    private ChangePlanActivity openFromMenu() {
        return PlansTestSupport.open(ChangePlanActivity.class, ChangePlanActivity.createIntent(context, Origin.MENU.getValue()));
    }

    /**
     * Writes the flag and reloads the flags through PlansTestSupport.flags, so it must be called
     * before the screen is opened.
     */
    private static void firstVersion() {
        BackEnd.put("flags.changeplan.v2.and", false);
        PlansTestSupport.flags();
    }

    @Test
    public void theFirstVersionListsTheServicesAndExtrasOfTheLinesPlan() {
        firstVersion();
        ChangePlanActivity screen = openFromMenu();
        // "see details" of the line's plan takes taps once the plan has loaded
        StandInBackEnd.await(() -> screen.findViewById(R.id.plan_detail) != null && screen.findViewById(R.id.plan_detail).hasOnClickListeners());
        PlansTestSupport.tap(screen, "Ver detalhes");

        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "Serviços padrão") && PlansTestSupport.shows(screen, "Extras"));
        // The description is hidden until its service is tapped, which the next two steps show.
        assertFalse(PlansTestSupport.shows(screen, "Para qualquer operadora do Brasil"));
        PlansTestSupport.tap(screen, "Ligações ilimitadas");
        StandInBackEnd.await(() -> PlansTestSupport.shows(screen, "Para qualquer operadora do Brasil"));
    }

    @Test
    public void theTermsOfTheChangeOpenWithTheLinesToken() {
        ChangePlanActivity screen = openFromMenu();
        // Waits until the eligible plans list has at least one laid-out child, since getChildAt(0)
        // below needs a view.
        StandInBackEnd.await(() -> {
            RecyclerView plans = screen.findViewById(R.id.eligible_plans_recycle);
            return plans != null && plans.getChildCount() > 0;
        });
        ((RecyclerView) screen.findViewById(R.id.eligible_plans_recycle)).getChildAt(0).performClick();
        // The terms link starts ChangePlanTermsWebViewActivity, which is then built from the
        // screen's next started intent.
        PlansTestSupport.click(screen, R.id.tv_terms);

        ChangePlanTermsWebViewActivity terms = PlansTestSupport.open(ChangePlanTermsWebViewActivity.class,
                shadowOf(screen).getNextStartedActivity());
        WebView page = terms.findViewById(R.id.webview_content);
        // Robolectric's WebView shadow records the last URL and the extra headers instead of
        // loading the page.
        assertEquals("https://mobileapp-v2.example/plan/v.1.0/changePlan/terms", shadowOf(page).getLastLoadedUrl());
        // The Authorization header must equal the current access token exactly, with nothing added
        // before it.
        assertEquals(AccessTokenConfig.getAccessToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void aLineWithAnOverdueBillIsSentToItsInvoice() {
        // The bill at index 2 gets a due date one day (86,400,000 ms) before now, which makes it
        // overdue, and the array is put back into BackEnd.
        JsonArray bills = BackEnd.state("bills").getAsJsonArray();
        bills.get(2).getAsJsonObject().addProperty("dueDate", System.currentTimeMillis() - 86_400_000L);
        BackEnd.put("bills", bills);
        // The flag is set after the bill edit but before the screen opens.
        firstVersion();
        ChangePlanActivity screen = openFromMenu();
        PlansTestSupport.tap(screen, "Ver fatura");

        // The invoice opens through an ACTION_VIEW intent on an app link rather than an explicit
        // activity class.
        Intent invoice = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals("meunextel://invoice", invoice.getDataString());
    }
}
