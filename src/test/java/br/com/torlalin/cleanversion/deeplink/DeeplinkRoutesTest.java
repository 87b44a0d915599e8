/*
 * Sends each act value of the app's own link scheme through DeeplinkRoutingActivity for a
 * logged-in line and checks which screen each one starts. Each link opens in a new routing
 * activity. The main looper is advanced until that activity finishes, and the class of the next
 * started activity is recorded. All routes are collected before a single map comparison, so a
 * failure reports every route that differs instead of stopping at the first.
 */
package br.com.torlalin.cleanversion.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import br.com.torlalin.bifrost.BifrostActivity;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity;
import br.com.torlalin.cleanversion.bill.negotitation.activities.ActivityNegotiatedBills;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.ThabLoadingActivity;
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailActivity;
import br.com.torlalin.cleanversion.bonus.RedeemBonusActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.home.HomeActivity;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.profile.ProfileActivity;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;
import br.com.torlalin.troubleshooting.activities.ActivityDiagnosticDisabled;
import br.com.torlalin.cleanversion.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routes of the app's links, each opened from outside as the system would. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkRoutesTest {

    @Before
    public void setUp() {
        // Every route here is checked for a logged line, so login runs before each test.
        HomeTestSupport.login(HomeTestSupport.start());
    }

    @After
    public void tearDown() {
        // Stops StandInBackEnd after each test so its state does not carry into the next one.
        StandInBackEnd.stop();
    }

    /** Opens the link as the system would and names the screen it hands on to. */
    private String open(String link) {
        // setup drives the activity through create, start and resume, so routing begins with the
        // VIEW intent as the system would deliver it.
        DeeplinkRoutingActivity activity = Robolectric.buildActivity(DeeplinkRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Each poll runs 100 ms of scheduled main-looper work, then asks whether the routing
        // activity has finished, which is the point where it has handed on to its target.
        StandInBackEnd.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        // getNextStartedActivity returns null when nothing was started, so a route that finishes
        // without starting a screen fails with a NullPointerException instead of a mismatch.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRouteOpensItsScreenForALoggedLine() {
        // LinkedHashMap keeps insertion order, so links open in the order listed and a failure
        // message shows them in that order.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("home", HomeActivity.class);
        routes.put("fatura", BillHomeActivity.class);
        routes.put("thab", ThabLoadingActivity.class);
        routes.put("recurrentcredit", BifrostActivity.class);
        routes.put("paymentmethods", BifrostActivity.class);
        routes.put("2viafatura", BillHomeActivity.class);
        routes.put("perfil", ProfileActivity.class);
        routes.put("debitoautomatico", AutomaticDebitActivity.class);
        routes.put("datavencimento", ChangeDueDateActivity.class);
        // The key carries its own "&id=7", so the link parses as act=resgatarbonus plus an id
        // parameter of 7.
        routes.put("resgatarbonus&id=7", RedeemBonusActivity.class);
        routes.put("faturaporemail", BillByEmailActivity.class);
        routes.put("trocadeplano", ChangePlanActivity.class);
        // the diagnosis is off on this device (not in the whitelist)
        routes.put("solucionarproblemas", ActivityDiagnosticDisabled.class);
        routes.put("pacotesAtivos", ExtraPackagesActiveActivity.class);
        routes.put("pacotesExtras", ComboOffersActivity.class);
        routes.put("portalDeServicos", PointsServiceActivity.class);
        routes.put("consumoPorApp", DataUsageActivity.class);
        routes.put("promocoes", PromotionsActivity.class);
        routes.put("faturasNegociadas", ActivityNegotiatedBills.class);
        routes.put("trackingDeChip", BifrostActivity.class);
        routes.put("negociacao", NextelWebViewActivity.class);
        // my attendances go home while their flag is off
        routes.put("meusAtendimentos", HomeActivity.class);
        // Both maps hold act values mapped to class names as strings, so they compare with plain
        // equals and print readably on failure.
        Map<String, String> opened = new LinkedHashMap<>();
        Map<String, String> expected = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            opened.put(route.getKey(), open("cleanversion://open?act=" + route.getKey()));
            expected.put(route.getKey(), route.getValue().getName());
        }
        assertEquals(expected, opened);
    }
}
