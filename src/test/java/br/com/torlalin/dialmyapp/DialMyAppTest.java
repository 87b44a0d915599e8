/*
 * Robolectric tests of DialMyApp.startModule and of Firebase pushes reaching the SDK through
 * FirebaseTokenListener. The SDK application instance exists only after the second startModule
 * call, since the Application's own onCreate already counts as the first. Tests that need the SDK
 * therefore call startApp twice. Tests that need a server run BackEnd on a free port, pass its URL
 * in the "backend.url" property and stop it in finally. Because the SDK works off the test thread,
 * those tests poll BackEnd state or notifications until a 10-second deadline.
 */
package br.com.torlalin.dialmyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import androidx.work.WorkInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import backend.BackEnd;

import org.fenberex.dialmyapp.activities.PopupActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.app.WakeUpServiceJob;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.webview.PlatformConnector;
import org.fenberex.dialmyapp.webview.WebViewActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.FirebaseTokenListener;

/** The app's bridge to the DialMyApp SDK: starting it with the app, and the pushes it hands over. */
@RunWith(RobolectricTestRunner.class)
public class DialMyAppTest {

    /**
     * The Robolectric application, passed both to the module and to the SDK lookups.
     */
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** One start of the app, and the 10 s after it in which the SDK sets itself up. */
    private void startApp() {
        DialMyApp.startModule(context);
        // One second more than the setup delay, so delayed setup posted to the main looper has run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    @Test
    public void theSdkStartsFromTheSecondStartOfTheAppOn() throws Exception {
        // the Application's onCreate was the first start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After only the first start no SDK instance exists yet.
        assertNull(InjectingRef.getApplicationInstance(context));

        startApp();
        BaseApplication sdk = InjectingRef.getApplicationInstance(context);
        assertNotNull(sdk);
        // Once running, the SDK schedules unique WorkManager work named "UserDataManager"; the
        // first entry must be enqueued.
        List<WorkInfo> jobs = WakeUpServiceJob.getWorkManager(sdk).getWorkInfosForUniqueWork("UserDataManager").get();
        assertEquals(WorkInfo.State.ENQUEUED, jobs.get(0).getState());
    }

    @Test
    public void thePushTokenRegistersTheDeviceWithTheSdksServerOnceTheSdkRuns() throws Exception {
        // Port 0 lets BackEnd pick a free port; the port it returns builds the URL that the code
        // under test reads from the property.
        System.setProperty("backend.url", "http://127.0.0.1:" + BackEnd.start(0));
        try {
            // The app config is set up before the push service is created, the same order the
            // other push tests follow.
            CleanVersionApplicationConfig.init(context, null);
            FirebaseTokenListener push = Robolectric.buildService(FirebaseTokenListener.class).create().get();
            startApp();
            // Only one start so far, so the SDK is not running and the server records no device.
            push.onNewToken("token-before-start");
            assertEquals(0, BackEnd.state("dialmyapp.devices").getAsJsonObject().size());

            startApp();
            push.onNewToken("token-1");
            // The device is looked up under the id the running SDK reports.
            String deviceId = InjectingRef.getApplicationInstance(context).getDeviceId_2();
            JsonElement device = null;
            // Polls every 50 ms for up to 10 s until the record carries the newest token.
            long deadline = System.currentTimeMillis() + 10000;
            // registered with the token kept from before, then updated with the new one
            while ((device == null || !"token-1".equals(device.getAsJsonObject().get("registrationId").getAsString()))
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                device = BackEnd.state("dialmyapp.devices").getAsJsonObject().get(deviceId);
            }
            assertEquals("token-1", device.getAsJsonObject().get("registrationId").getAsString());
        } finally {
            // Clearing the property and stopping the server in finally keeps later tests from
            // reaching this test's server.
            System.clearProperty("backend.url");
            BackEnd.stop();
        }
    }

    @Test
    public void onceOnlineTheSdkFetchesTheWellknownFilesItLacks() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackEnd.start(0));
        try {
            startApp();
            startApp();
            // WellknownManager comes from the SDK's own object lookup, available only after the
            // second start.
            WellknownManager wellknown = InjectingRef.getApplicationInstance(context).get(WellknownManager.class);
            String page = "zip://cdn/wellknown_1.zip/standard.html";
            // The page is not on the device before it goes online.
            assertNull(wellknown.getStream(page));

            // A connectivity broadcast lets the SDK notice the network and fetch the files it
            // lacks.
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            long deadline = System.currentTimeMillis() + 10000;
            while (wellknown.getStream(page) == null && System.currentTimeMillis() < deadline) {
                // The main looper is idled inside the loop so broadcast handling and work posted
                // to it can run while the test waits.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The stored bytes are decoded as UTF-8 and compared with the exact page, trailing
            // newline included.
            assertEquals("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><div id=\"page\"></div></body></html>\n",
                    new String(wellknown.getStream(page), "UTF-8"));
        } finally {
            System.clearProperty("backend.url");
            BackEnd.stop();
        }
    }

    @Test
    public void aCompanysPushOpensItsPageInTheSdksWebView() throws Exception {
        startApp();
        startApp();
        // Robolectric's shadow of this service records every notification posted to it.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // the push as Firebase delivers it, its "data" field as the SDK's server sends it
        CleanVersionApplicationConfig.init(context, null);
        // The data extra is URL-encoded JSON naming a sender, text and url. startCommand delivers
        // the intent as onStartCommand would, with flags 0 and start id 1.
        Robolectric.buildService(FirebaseTokenListener.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("data", URLEncoder.encode(
                "{\"type\":\"message\",\"from\":\"Acme\",\"text\":\"Sua fatura chegou\",\"url\":\"https://offers.dialmyapp.com/acme.html\"}", "UTF-8")))
                .create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 10000;
        // The notification is posted asynchronously, so the test waits up to 10 s for the first
        // one.
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sua fatura chegou", shadowOf(shown).getContentText().toString());

        // The notification's content intent is replayed into PopupActivity, as a tap on it would.
        PopupActivity page = Robolectric.buildActivity(PopupActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();

        WebView webView = (WebView) page.getWebView().getView();
        // The popup's web view loads the url from the push.
        assertEquals("https://offers.dialmyapp.com/acme.html", shadowOf(webView).getLastLoadedUrl());
        // The page's JavaScript bridge, registered under LUCY_CONNECTOR, reports the running SDK's
        // device id.
        PlatformConnector connector = (PlatformConnector) shadowOf(webView).getJavascriptInterface(WebViewActivity.LUCY_CONNECTOR);
        assertEquals(InjectingRef.getApplicationInstance(context).getDeviceId_2(), connector.getDeviceId());

        // during a call the page offers to end it
        View panel = page.findViewById(R.id.button_panel);
        // Outside a call the button panel is hidden.
        assertEquals(View.GONE, panel.getVisibility());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The off-hook state shows the panel at once, without idling the looper.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Pressing end-call hides the panel again.
        page.findViewById(R.id.endCallButton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aPushUnlinkingACompanyRemovesItsProfileAndTellsTheServer() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackEnd.start(0));
        try {
            startApp();
            startApp();
            BaseApplication sdk = InjectingRef.getApplicationInstance(context);
            CompanyProfileManager profiles = sdk.get(CompanyProfileManager.class);
            // a company the SDK keeps on the device (as after a call to it)
            ITypedCallback.Await<CompanyProfile> fetched = new ITypedCallback.Await<>();
            // getProfile answers through the callback; await blocks until the profile arrives and
            // must not give null.
            profiles.getProfile("Acme", true, fetched);
            assertNotNull(fetched.await(null));

            CleanVersionApplicationConfig.init(context, null);
            // A SyncManager message with action phone.profile.linkage and sub-action "remove"
            // lists the profiles to unlink.
            Robolectric.buildService(FirebaseTokenListener.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("data", URLEncoder.encode(
                    "{\"type\":\"message\",\"service\":\"SyncManager\",\"action\":\"phone.profile.linkage\",\"sub-action\":\"remove\",\"profiles\":[\"Acme\"]}", "UTF-8")))
                    .create().startCommand(0, 1);

            JsonArray responses = null;
            long deadline = System.currentTimeMillis() + 10000;
            while ((responses == null || responses.size() == 0) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                // The SDK's reply lands in the back end's "dialmyapp.responses" list; the loop
                // waits for the first entry.
                responses = BackEnd.state("dialmyapp.responses").getAsJsonArray();
            }
            JsonObject answer = responses.get(0).getAsJsonObject();
            assertEquals(sdk.getDeviceId_2(), answer.get("deviceId").getAsString());
            // The request said "remove" and the reply confirms "removed" for the same profile
            // list.
            assertEquals("removed", answer.getAsJsonObject("payload").get("sub-action").getAsString());
            assertEquals("Acme", answer.getAsJsonObject("payload").getAsJsonArray("profiles").get(0).getAsString());
            // After the reply the profile is no longer returned.
            assertNull(profiles.getProfile("Acme"));
        } finally {
            System.clearProperty("backend.url");
            BackEnd.stop();
        }
    }
}
