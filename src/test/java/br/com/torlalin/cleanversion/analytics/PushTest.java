/*
 * Delivers a Firebase messaging intent carrying "_ab" to the service the manifest resolves for it,
 * then checks that the Appboy instance received the push with its "a" text.
 */
package br.com.torlalin.cleanversion.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.appboy.Appboy;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;

/** Pushes as Firebase delivers them to the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aBrazePushIsKeptByBraze() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's config is initialized with the application before the service runs.
        CleanVersionApplicationConfig.init(app, null);
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("_ab", "true").putExtra("a", "Sua fatura chegou");

        // Resolution goes through the manifest, so the first match shows which service Firebase
        // would deliver the push to.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(push, 0);
        assertEquals(FirebaseTokenListener.class.getName(), services.get(0).serviceInfo.name);
        // create followed by startCommand with flags 0 and start id 1 hands the push intent to the
        // service, as a system start would.
        Robolectric.buildService(FirebaseTokenListener.class, push).create().startCommand(0, 1);

        List<Map<String, String>> pushes = Appboy.getInstance(app).getReceivedPushes();
        // The last push received is the one just sent, so its "a" extra must match.
        assertEquals("Sua fatura chegou", pushes.get(pushes.size() - 1).get("a"));
    }
}
