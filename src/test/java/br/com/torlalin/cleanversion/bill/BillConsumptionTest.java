/*
 * Covers the bill services screens against StandInBackEnd's state, with a logged-in context from
 * BillTestSupport. The first test sends the first stored bill's id, cycle bounds and a PAID status
 * to the consumption screen. It waits for a service row, taps it, and checks the web page is
 * loaded with the session token as its Authorization header. The second feeds the page's
 * WebViewClient an error while the activity is stopped, and checks the error fragment appears once
 * it resumes. The third checks the negotiation page's URL comes from a string resource.
 */
package br.com.torlalin.cleanversion.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import java.time.Duration;

import backend.BackEnd;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.bill.v4.activity.BillNegotiationWebviewActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillServiceWebViewActivity;
import br.com.torlalin.cleanversion.bill.v4.activity.BillServicesConsumptionActivity;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class BillConsumptionTest {

    private Context context;

    @Before
    public void setUp() {
        context = BillTestSupport.startLoggedIn();
    }

    @After
    public void tearDown() {
        StandInBackEnd.stop();
    }

    /** The "see details" of the services card on the bill home, then a service's own page, loaded with the session. */
    @Test
    public void theServicesOfABillComeFromTheBackEndAndAServiceOpensItsPage() {
        // The first element of the backend's "bills" array supplies every extra the consumption
        // screen gets.
        JsonObject bill = BackEnd.state("bills").getAsJsonArray().get(0).getAsJsonObject();
        Intent intent = new Intent(context, BillServicesConsumptionActivity.class)
                .putExtra("billId", bill.get("id").getAsString())
                .putExtra("billStatus", ChartPointStatus.PAID)
                .putExtra("billCycleStart", bill.get("cycleStart").getAsLong())
                .putExtra("billCycleEnd", bill.get("cycleEnd").getAsLong());
        Activity activity = Robolectric.buildActivity(BillServicesConsumptionActivity.class, intent).setup().visible().get();

        // The condition holds once some view in the window shows the "Backup na nuvem" row.
        StandInBackEnd.await(() -> BillTestSupport.texts(activity.getWindow().getDecorView()).contains("Backup na nuvem"));
        // the row's button takes a tap only some time after the screen opens, as a user's would be
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.cv_billing_description_button_view_consumption).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillServiceWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The row's URL is handed to the next screen as the "URL" extra and loaded as is.
        assertEquals("https://services-store.example/backup", page.getStringExtra("URL"));
        Activity web = Robolectric.buildActivity(BillServiceWebViewActivity.class, page).setup().get();
        WebView content = web.findViewById(R.id.bill_services_webview_content);
        assertEquals("https://services-store.example/backup", shadowOf(content).getLastLoadedUrl());
        // The token must match the one stored for the session.
        assertEquals(SessionUtils.getAccessToken(context), shadowOf(content).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /** A service page that fails to load while the screen is away offers its retry once the screen is back. */
    @Test
    public void aServicePageThatFailsWhileAwayOffersItsRetryOnReturn() {
        Intent page = new Intent(context, BillServiceWebViewActivity.class).putExtra("URL", "https://services-store.example/backup");
        ActivityController<BillServiceWebViewActivity> controller = Robolectric.buildActivity(BillServiceWebViewActivity.class, page).setup();
        WebView content = controller.get().findViewById(R.id.bill_services_webview_content);
        // The error arrives while the activity is paused and stopped, so the result is only shown
        // after it resumes.
        controller.pause().stop();
        // Calls the client's four-argument onReceivedError directly, with a host-lookup failure
        // for the same URL.
        shadowOf(content).getWebViewClient().onReceivedError(content, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", "https://services-store.example/backup");
        controller.start().resume();
        // Runs the work queued while the activity was away, so the fragment is in place before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("content_holder") instanceof ErrorFragment);
    }

    /** The overdue bill's "negotiate" button: the negotiation page of a consumer line. */
    @Test
    public void theNegotiationPageOpensForTheLine() {
        // The intent carries no extras, so the page shown comes only from
        // R.string.bill_negotiation_url.
        Activity activity = Robolectric.buildActivity(BillNegotiationWebviewActivity.class,
                new Intent(context, BillNegotiationWebviewActivity.class)).setup().get();

        WebView page = activity.findViewById(R.id.web_view);
        assertEquals(context.getString(R.string.bill_negotiation_url), shadowOf(page).getLastLoadedUrl());
    }
}
