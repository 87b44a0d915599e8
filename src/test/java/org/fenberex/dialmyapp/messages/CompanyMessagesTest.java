/*
 * Robolectric tests of how pushes reach the SDK through FcmHandler. A push of type "message" is
 * stored in its company's JSON file as unread, counted by MessageManager and shown as a
 * notification. A push of another type leaves no company file. Tapping the notification's intent
 * opens PopupActivity on the message's URL and marks the message read. Before each test, the
 * application is bound to DialMyAppComponent; InjectingRef then returns the BaseApplication
 * through which the tests reach MessageManager.
 */
package org.fenberex.dialmyapp.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.List;

import org.fenberex.dialmyapp.activities.PopupActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.DialMyAppComponent;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.messages.fcm.FcmHandler;
import org.fenberex.dialmyapp.util.StreamUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Company messages that come by push, as the app hands them to the SDK (DialMyAppMessaging). */
@RunWith(RobolectricTestRunner.class)
public class CompanyMessagesTest {

    private Application context;
    /**
     * This is kept so its shadow can list every notification posted during the test.
     */
    private NotificationManager notifications;

    @Before
    public void defineSdk() {
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        InjectingRef.defineApplication(context, DialMyAppComponent.class);
    }

    /** Hands the push over and waits for its notification (the SDK files it on its executor). */
    private List<Notification> deliver(String push) throws Exception {
        // The JSON push is URL-encoded as UTF-8 before it is handed to the handler.
        FcmHandler.onNewMessageReceived(context, URLEncoder.encode(push, "UTF-8"));
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 50 ms for up to 10 s while no notification exists. After the deadline it
        // returns what is there, possibly nothing, so the size assertion is what fails.
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void aCompanyMessageIsKeptUnreadAndNotified() throws Exception {
        List<Notification> shown = deliver("{\"type\":\"message\",\"from\":\"Acme\",\"title\":\"Acme\",\"text\":\"Sua fatura chegou\"}");

        assertEquals(1, shown.size());
        assertEquals("Sua fatura chegou", shadowOf(shown.get(0)).getContentText().toString());
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        // Reads the whole company file and parses it as one JSON object.
        JSONObject stored = new JSONObject(StreamUtils.getStreamContents(
                new FileInputStream(MessageManager.getCompanyFile("Acme", application))));
        assertEquals(1, stored.getInt("unreadInProfile"));
        JSONObject message = stored.getJSONArray("messages").getJSONObject(0);
        assertEquals("Sua fatura chegou", message.getString("text"));
        assertTrue(message.getBoolean("unread"));
        // The first stored message has idInProfile 0, and the profile counts 1 unread.
        assertEquals(0, message.getInt("idInProfile"));
        // The manager's unread total agrees with the file.
        assertEquals(1, application.get(MessageManager.class).getUnread());
    }

    @Test
    public void aPushOfAnotherTypeIsLeftToTheApp() throws Exception {
        // deliver is not used here because no notification is expected, so its loop would run the
        // full 10 s.
        FcmHandler.onNewMessageReceived(context, URLEncoder.encode("{\"type\":\"campaign\",\"from\":\"Acme\",\"text\":\"Oferta\"}", "UTF-8"));

        BaseApplication application = InjectingRef.getApplicationInstance(context);
        assertFalse(MessageManager.getCompanyFile("Acme", application).exists());
        assertEquals(0, application.get(MessageManager.class).getUnread());
    }

    @Test
    public void theNotificationOpensTheMessagePageAndMarksItRead() throws Exception {
        List<Notification> shown = deliver("{\"type\":\"message\",\"from\":\"Acme\",\"text\":\"Oferta\",\"url\":\"https://offers.dialmyapp.com/acme.html\"}");
        // getSavedIntent gives the intent inside the notification's PendingIntent; building the
        // activity with it plays the tap.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();

        PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, open).setup().get();

        WebView page = (WebView) activity.getWebView().getView();
        // The web view's shadow records the last URL loaded, which must be the push's url field.
        assertEquals("https://offers.dialmyapp.com/acme.html", shadowOf(page).getLastLoadedUrl());
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        // Message 0 of Acme's list, the one just delivered, is no longer unread, and the total
        // unread count drops from 1 to 0.
        assertFalse(application.get(MessageManager.class).getList("Acme").getMessage(0, false).getBoolean("unread"));
        assertEquals(0, application.get(MessageManager.class).getUnread());
    }
}
